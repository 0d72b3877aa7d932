/*
 * Context-available listener that injects its BaseOnboardingActivity through the generated
 * component the first time a context becomes available.
 */
package app.onboarding3;

import android.content.Context;
import com.daldatia.ui.onboarding.OnBoardingRemoteActivity;

public final class OnBoardingActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {

    public final BaseOnboardingActivity activity;

    public OnBoardingActivityInjector(BaseOnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        BaseOnboardingActivity activity = this.activity;
        // The flag is set before injecting, so a repeat callback does nothing. The activity must
        // really be an OnBoardingRemoteActivity, or the cast throws ClassCastException.
        if (!activity.injected) {
            activity.injected = true;
            ((OnBoardingRemoteInjector) activity.generatedComponent())
                    .inject((OnBoardingRemoteActivity) activity);
        }
    }
}
