/*
 * After a 400 ms pause, animates the setup fragment's device size between two fixed dimension
 * resources, then toggles the categorizer's small text with the enabled flag.
 */
package app.onboarding5

import com.daldatia.ui.onboarding.setup.OnboardingSetupFragment
import kotlinx.coroutines.delay

internal class UsageDefaultTransition(
    private val setupFragment: OnboardingSetupFragment,
    private val enabled: Boolean,
) {
    suspend fun run() {
        delay(300L + 100L)
        // dimension resources for the device size animation
        setupFragment.animateDeviceSize(2131166237, 2131166240)
        setupFragment.binding.categorizerView.toggleSmallText(enabled)
    }
}
