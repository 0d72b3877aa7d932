/*
 * Waits 300 ms, switches to a fixed transition state, then waits another 800 ms before hiding the
 * app drawer list with visibility 8 (GONE).
 */
package app.onboarding5

import com.daldatia.ui.onboarding.setup.OnboardingSetupFragment
import kotlinx.coroutines.delay

internal class DockCategorizerTransition(
    private val setupFragment: OnboardingSetupFragment,
) {
    suspend fun run() {
        delay(300L)
        // id resource of the target transition state
        setupFragment.transitionTo(2131363682)
        delay(200L + 600L)
        val view = setupFragment.binding.appDrawerRecyclerView
        view.setVisibility(8)
    }
}
