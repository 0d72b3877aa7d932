/*
 * Settings fragment base that, on first attach, wraps the host context in a Hilt fragment context
 * wrapper and injects itself as a SettingsFragment through a lazily created component. Each
 * onAttach overload runs super first, then builds the wrapper, then injects. inject pulls
 * generatedComponent, which creates one FragmentComponentManager under a lock. After that,
 * getContext and onGetLayoutInflater serve the wrapper, and the default ViewModel factory is
 * passed through Di.a_2.b.
 */
package app.settings3;

import C.K0_2;

import app.ui.main.BaseMainFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.daldatia.ui.main.settings.SettingsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt base for {@link SettingsFragment}; injects it when attached.
 */
public abstract class SettingsFragmentBase extends BaseMainFragment implements Gi.b_2 {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  public boolean contextInitialized;
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    K0_2.g(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  public SettingsFragmentBase() {
    super(2131558870);
  }

  /**
   * Gets the component managed by this fragment.
   */
  @Override
  @NonNull
  public final Object generatedComponent() {
    // Double-checked locking: the volatile read skips the lock once the manager is set, and the
    // second check inside the lock stops two threads that both saw null from creating two
    // managers.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  @Nullable
  public final Context getContext() {
    // Returns null before attach unless contextInitialized was set, so no wrapper is built around
    // a null base context.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  @NonNull
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return Di.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Each call wraps the inflater with this fragment in a new wrapper, so inflated views get the
    // fragment-scoped context.
    return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      Context ctx = super.getContext();
      contextWrapper = new ViewComponentManager.FragmentContextWrapper(ctx, this);
      contextInitialized = Ai.a_2.a(super.getContext());
    }
  }

  private void inject() {
    if (!injected) {
      // The flag is set before the cast and call, so later onAttach calls skip injection. The cast
      // requires the concrete subclass to be a SettingsFragment.
      injected = true;
      ((SettingsFragmentInjector) generatedComponent()).injectSettingsFragment((SettingsFragment) this);
    }
  }
}
