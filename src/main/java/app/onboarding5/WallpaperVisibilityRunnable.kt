/*
 * Runnable that shows the onboarding wallpaper when isVisible is true and removes it from layout
 * with GONE when it is false.
 */
package app.onboarding5

import android.view.View
import com.daldatia.ui.onboarding.setup.StepOnboardingSetup

private class WallpaperVisibilityRunnable(
    private val fragment: StepOnboardingSetup,
    private val isVisible: Boolean
) : Runnable {
    override fun run() {
        fragment.binding.onboardingWallpaper.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
