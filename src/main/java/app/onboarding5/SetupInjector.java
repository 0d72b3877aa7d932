/*
 * Cast target for StepFragmentBase's generated component, whose injectStep receives the attached
 * StepOnboardingSetup.
 */
package app.onboarding5;

import com.daldatia.ui.onboarding.setup.StepOnboardingSetup;

public interface SetupInjector {
    void injectStep(StepOnboardingSetup stepOnboardingSetup);
}
