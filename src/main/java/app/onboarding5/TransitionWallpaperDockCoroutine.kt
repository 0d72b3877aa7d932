/*
 * Suspending step that waits 800 ms, then hides the app drawer list and shows the wallpaper.
 */
package app.onboarding5

import android.view.View
import com.daldatia.ui.onboarding.setup.StepOnboardingSetup
import kotlinx.coroutines.delay

private suspend fun StepOnboardingSetup.transitionWallpaperDock() {
    delay(800L)
    binding.appDrawerRecyclerView.visibility = View.GONE
    setWallpaperVisible(true)
}
