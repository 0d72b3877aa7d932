package app.onboarding3;

import O.e_2;
import android.os.Bundle;
import androidx.lifecycle.f0_2;
import app.theme.ThemeableActivity;
import dagger.hilt.android.internal.managers.a_2;

public abstract class BaseRatioOnboardingActivity extends ThemeableActivity implements
        Gi.b_2  {
  /**
   * Volatile for the double-checked lazy creation below. Without it, another thread could see a
   * half-built manager.
   */
  public volatile a_2 componentManager;

  public final Object componentLock = new Object();

  public e_2 savedStateComponent;

  public boolean injected = false;

  public BaseRatioOnboardingActivity() {
    super();
    // Attached before any context exists so it fires ahead of onCreate.
    addOnContextAvailableListener(new RatioOnboardingActivityInjector(this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * The lock is taken only while the manager is still null. Afterwards the volatile read is
   * enough.
   */
  public final a_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new a_2(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final f0_2.b_2 getDefaultViewModelProviderFactory() {
    return Di.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstance) {
    super.onCreate(savedInstance);
    if (getApplication() instanceof Gi.b_2) {
      e_2 component =
              getComponentManager().b();
      this.savedStateComponent = component;
      // Fills in default extras only if the component has none yet.
      if (component.a == null) {
        this.savedStateComponent.a = getDefaultViewModelCreationExtras();
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Null when onCreate found an application that is not a Gi.b_2, hence the check.
    e_2 c = this.savedStateComponent;
    if (c != null) {
      c.a = null;
    }
  }
}
