/*
 * Base fragment for Hilt injection. It wraps its context in a component context wrapper, creates
 * one FragmentComponentManager lazily under a lock, and casts that manager's component to
 * HiltInjector to inject itself on the first attach only. Layout inflation and the default
 * ViewModel factory also go through the component.
 */
package app.conversation;

import C.K0_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class BaseHiltFragment extends BaseTreeFragment implements Gi.b_2 {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set once alongside the wrapper; when true, getContext keeps returning the wrapper after the
     * superclass context has become null.
     */
    public boolean fallbackContext;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseHiltFragment() {
        super(2131558559);
    }

    /**
     * Only the first call builds the wrapper; later calls keep it even if the underlying context
     * changes.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            this.fallbackContext = Ai.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null while detached unless fallbackContext was set when the wrapper was built.
        if (super.getContext() == null && !this.fallbackContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Di.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get a context tied to this fragment's component.
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The flag makes injection run only on the first attach, whichever onAttach overload gets
        // there first.
        if (!this.injected) {
            this.injected = true;
            ((HiltInjector) generatedComponent()).inject((ChatHost) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        // The condition requires that any existing wrapper was built for this same activity.
        K0_2.g(fragmentContextWrapper == null || FragmentComponentManager.b(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((HiltInjector) generatedComponent()).inject((ChatHost) this);
        }
    }
}
