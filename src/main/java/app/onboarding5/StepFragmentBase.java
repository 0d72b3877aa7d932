/*
 * Base fragment for StepOnboardingSetup that wires it into Hilt. It creates a
 * FragmentComponentManager on first use, wraps the host context in a FragmentContextWrapper, and
 * injects the fragment through SetupInjector when it is attached. Both onAttach overloads share
 * the injectedOnce flag, so injection runs once per instance whichever overload is called.
 */
package app.onboarding5;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.main.BaseMainFragment;

import com.daldatia.ui.onboarding.setup.StepOnboardingSetup;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class StepFragmentBase extends BaseMainFragment implements Gi.b_2 {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean hasContext;
    public volatile FragmentComponentManager componentHolder;
    public final Object componentLock = new Object();
    public boolean injectedOnce = false;

    public StepFragmentBase() {
        super(2131558849);
    }

    @Override
    public final Object generatedComponent() {
        // This uses double-checked locking: componentHolder is volatile and is checked again under
        // componentLock, so concurrent first callers create a single manager.
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only when super has no context and hasContext is false. Otherwise it
        // returns the wrapper, creating the wrapper first if needed.
        if (super.getContext() == null && !this.hasContext) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Di.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a wrapper context tied to this fragment, so views inflated
        // through it see that wrapper.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    public final void ensureContext() {
        // The wrapper and hasContext are set once. Later calls keep the first values even if
        // super.getContext() changes.
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            this.hasContext = Ai.a_2.a(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        if (!this.injectedOnce) {
            this.injectedOnce = true;
            ((SetupInjector) generatedComponent()).injectStep((StepOnboardingSetup) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        // True when nothing has been wrapped yet or the wrapper's activity is this same activity.
        // The result goes to C.K0_2.g together with the message.
        boolean sameActivity = fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity;
        C.K0_2.g(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        if (!this.injectedOnce) {
            this.injectedOnce = true;
            ((SetupInjector) generatedComponent()).injectStep((StepOnboardingSetup) this);
        }
    }
}
