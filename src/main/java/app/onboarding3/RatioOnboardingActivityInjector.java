/*
 * Context-available listener for BaseRatioOnboardingActivity that runs its body only on the first
 * callback, guarded by the activity's injected flag.
 */
package app.onboarding3;

import android.content.Context;
import com.daldatia.ui.onboarding.RatioOnboarding;

public final class RatioOnboardingActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {

  public final BaseRatioOnboardingActivity activity;

  public RatioOnboardingActivityInjector(BaseRatioOnboardingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    BaseRatioOnboardingActivity activity = this.activity;
    // The flag is flipped first, so a repeat callback skips this. The casts throw
    // ClassCastException if the component or the activity is of another type.
    if (!activity.injected) {
      activity.injected = true;
      RatioOnboardingInjector injector = (RatioOnboardingInjector) activity.generatedComponent();
      RatioOnboarding onboarding = (RatioOnboarding) activity;
      injector.getClass();
    }
  }
}
