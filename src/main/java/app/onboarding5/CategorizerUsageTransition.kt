/*
 * After an 800 ms pause, moves the setup fragment to a fixed transition state, then dismisses the
 * categorizer view, passing it the usage flag.
 */
package app.onboarding5

import com.daldatia.ui.onboarding.setup.OnboardingSetupFragment
import kotlinx.coroutines.delay

internal class CategorizerUsageTransition(
    private val setupFragment: OnboardingSetupFragment,
    private val usageEnabled: Boolean,
) {
    suspend fun run() {
        delay(400L + 400L)
        // id resource of the target transition state
        setupFragment.transitionTo(2131363686)
        setupFragment.binding.categorizerView.dismiss(usageEnabled)
    }
}
