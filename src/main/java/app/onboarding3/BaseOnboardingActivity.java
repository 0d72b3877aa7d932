package app.onboarding3;

import O.e_2;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.f0_2;
import dagger.hilt.android.internal.managers.a_2;

public abstract class BaseOnboardingActivity extends AppCompatActivity implements Gi.b_2 {
  /**
   * Volatile, so the double-checked creation in getComponentManager publishes a fully built
   * instance.
   */
  public volatile a_2 componentManager;

  public final Object componentLock = new Object();

  public e_2 savedStateComponent;

  public boolean injected = false;

  public BaseOnboardingActivity() {
    super();
    // Registered in the constructor so injection runs when the context is available, before
    // onCreate.
    addOnContextAvailableListener(new OnBoardingActivityInjector(this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Created lazily under componentLock. Every caller gets the same instance.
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
      // Existing extras are kept. The defaults are filled in only when none are set.
      if (component.a == null) {
        this.savedStateComponent.a = getDefaultViewModelCreationExtras();
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Clears the extras so the component does not keep them after destroy. It is null if the
    // application is not a Gi.b_2.
    e_2 c = this.savedStateComponent;
    if (c != null) {
      c.a = null;
    }
  }
}
