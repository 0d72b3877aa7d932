/*
 * Base activity that joins Hilt's generated component to an AppCompatActivity. The constructor
 * registers an OnBoardingActivityInjector, which injects the activity once a context is available.
 * The component manager is created lazily under a lock. onCreate keeps the SavedStateHandleHolder
 * so that onDestroy can clear it.
 */
package app.onboarding3;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class BaseOnboardingActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Volatile, so the double-checked creation in getComponentManager publishes a fully built
   * manager to other threads.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public SavedStateHandleHolder savedStateComponent;

  /**
   * Set by OnBoardingActivityInjector before it injects, so later context callbacks skip a second
   * injection.
   */
  public boolean injected = false;

  public BaseOnboardingActivity() {
    super();
    // The listener is added at construction, so injection happens before onCreate's body runs.
    addOnContextAvailableListener(new OnBoardingActivityInjector(this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Double-checked locking: the unlocked check avoids taking the lock after the first creation,
   * and the second check stops two threads from each creating a manager.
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
    // The default factory is wrapped so that ViewModels come from the Hilt component.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstance) {
    super.onCreate(savedInstance);
    // The holder is fetched only when the application hosts a generated component; otherwise
    // savedStateComponent stays null.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      SavedStateHandleHolder component =
              getComponentManager().getSavedStateHandleHolder();
      this.savedStateComponent = component;
      // Extras are given only to an invalid holder, which is the case when it is first used for
      // this activity.
      if (component.isInvalid()) {
        this.savedStateComponent.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Clears the extras so the component does not keep them after destroy. It is null if the
    // application is not a GeneratedComponentManager.
    SavedStateHandleHolder c = this.savedStateComponent;
    if (c != null) {
      c.clear();
    }
  }
}
