/*
 * Waits 600 ms, then animates the setup fragment's device size between the same two dimension
 * resources that UsageDefaultTransition uses.
 */
package app.onboarding5

import com.daldatia.ui.onboarding.setup.OnboardingSetupFragment
import kotlinx.coroutines.delay

internal class WallpaperDockTransition(
    private val setupFragment: OnboardingSetupFragment,
) {
    suspend fun run() {
        delay(600L)
        // dimension resources for the device size animation
        setupFragment.animateDeviceSize(2131166237, 2131166240)
    }
}
