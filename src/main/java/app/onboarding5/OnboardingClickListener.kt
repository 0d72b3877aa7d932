/*
 * Back-click listener for onboarding that reads the shared StepOnboardingSetup.currentStep, runs
 * that step's back handler (the listener's onBack on step 0), then lowers the step by one.
 */
package app.onboarding5

import android.view.View
import com.daldatia.ui.onboarding.setup.StepOnboardingSetup

private class OnboardingClickListener(
    private val onboarding: StepOnboardingSetup
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only this listener sets the flag, and it never clears it, so later clicks are ignored
        // until other code resets it.
        if (onboarding.isNavigatingBack) return
        onboarding.isNavigatingBack = true

        when (StepOnboardingSetup.currentStep) {
            0 -> onboarding.listener?.onBack()
            1 -> onboarding.backFromStep1(false)
            2 -> onboarding.backFromStep2(false)
            3 -> onboarding.backFromStep3(false)
            4 -> onboarding.backFromStep4(false)
        }

        // Runs even when no branch matched, so from step 0 the counter becomes -1.
        StepOnboardingSetup.currentStep--
    }
}
