/*
 * Component contract whose inject method takes an OnBoardingRemoteActivity.
 */
package app.onboarding3;

import com.daldatia.ui.onboarding.OnBoardingRemoteActivity;

public interface OnBoardingRemoteInjector {
    public void inject(OnBoardingRemoteActivity activity);
}
