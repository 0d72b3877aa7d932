/*
 * Does the same job as BaseOnboardingActivity on top of ThemeableActivity. The constructor adds a
 * RatioOnboardingActivityInjector that runs once a context is available. The component manager is
 * made lazily under componentLock. onCreate stores the SavedStateHandleHolder that onDestroy
 * clears.
 */
package app.onboarding3;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import android.os.Bundle;
import androidx.lifecycle.ViewModelProvider;
import app.theme.ThemeableActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class BaseRatioOnboardingActivity extends ThemeableActivity implements
        dagger.hilt.internal.GeneratedComponentManager<Object>  {
  /**
   * Volatile, so the double-checked creation below never exposes a half-built manager to another
   * thread.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public SavedStateHandleHolder savedStateComponent;

  /**
   * Set to true by RatioOnboardingActivityInjector on its first callback, which stops later
   * callbacks from repeating the work.
   */
  public boolean injected = false;

  public BaseRatioOnboardingActivity() {
    super();
    addOnContextAvailableListener(new RatioOnboardingActivityInjector(this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * The lock is taken only while the field is null, and the inner check keeps the manager to a
   * single instance.
   */
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that ViewModels are created through the Hilt component.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstance) {
    super.onCreate(savedInstance);
    // Skipped when the application has no generated component, which leaves savedStateComponent
    // null.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      SavedStateHandleHolder component =
              getComponentManager().getSavedStateHandleHolder();
      this.savedStateComponent = component;
      // Creation extras are passed only while the holder is invalid.
      if (component.isInvalid()) {
        this.savedStateComponent.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Null when onCreate found an application that is not a GeneratedComponentManager, hence the check.
    SavedStateHandleHolder c = this.savedStateComponent;
    if (c != null) {
      c.clear();
    }
  }
}
