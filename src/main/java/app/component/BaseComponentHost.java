/*
 * Merges the activity injectors and Hilt's fragment-level and view-level component-manager
 * interfaces into one abstract type with no members of its own.
 */
package app.component;

import com.daldatia.MainActivityInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class BaseComponentHost implements app.home.HomeActivityInjector, app.onboarding2.OnboardingActivityInjector, MainActivityInjector, app.onboarding3.SetupActivityInjector, app.onboarding3.PermissionsActivityInjector, Di.a_2.a_3, Di.d_2, FragmentComponentManager.a_2,
        ViewComponentManager.a_2, Gi.a_2 {
}
