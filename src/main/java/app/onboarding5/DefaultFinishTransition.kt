/*
 * At the finish step, asks the categorizer view to persist its categorized apps, but only when the
 * onboarding prefs show the categorizer was not skipped.
 */
package app.onboarding5

import app.onboarding.prefs.OnboardingPrefs
import com.daldatia.ui.onboarding.setup.OnboardingSetupFragment

internal class DefaultFinishTransition(
    private val setupFragment: OnboardingSetupFragment,
) {
    suspend fun run() {
        val context = setupFragment.requireContext()
        val categorizerSkipped = OnboardingPrefs.isCategorizerSkipped(context)
        if (!categorizerSkipped) {
            setupFragment.binding.categorizerView.persistCategorizedApps()
        }
    }
}
