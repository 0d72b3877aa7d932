/*
 * Gives a fragment a lazily created Hilt component, a context wrapper returned from getContext and
 * given to inflaters, and a ViewModel factory from ViewModelFactoryProvider. Either onAttach
 * overload first builds the wrapper, then on the first attach casts the component to
 * TreeListFragmentInjector and this fragment to TreeListFragment. Only the component manager is
 * guarded by a lock; the wrapper and flags are plain fields.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import compat.ChatUtils;
import contexts.ContextChecker;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import inject.ComponentProvider;
import viewmodels.ViewModelFactoryProvider;

public abstract class BaseHiltFragment extends Fragment implements ComponentProvider {

    // Holder for the injected component.
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    // Guards component creation.
    public final Object componentLock = new Object();

    // Wrapper handed out by getContext().
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    // When set, getContext() returns the wrapper even without a host context.
    public boolean hostAttached;

    @Override
    public final Object generatedComponent() {
        // Creation is double-checked on the volatile field, so concurrent callers share one
        // manager, which is given this fragment when built.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    /**
     * Set before the component is fetched, so a later onAttach skips the cast check even if an
     * earlier attempt threw.
     */
    public boolean injected = false;

    // Creates the context wrapper on first use.
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Built once from the host context present at that moment; hostAttached is computed
            // from the same context, and both are then kept.
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            hostAttached = ContextChecker.check(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only while there is no host context and hostAttached is false; otherwise it
        // returns the cached wrapper, creating it here if needed.
        if (super.getContext() == null && !hostAttached) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // Nothing is injected; the component is only cast and checked.
            TreeListFragmentInjector injector = (TreeListFragmentInjector) generatedComponent();
            TreeListFragment fragment = (TreeListFragment) this;
            injector.getClass();
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition holds when no wrapper exists yet or when the activity found from the
        // wrapper is this same activity.
        ChatUtils.checkArgument(
                contextWrapper == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // Nothing is injected; the component is only cast and checked.
            TreeListFragmentInjector injector = (TreeListFragmentInjector) generatedComponent();
            TreeListFragment fragment = (TreeListFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the parent inflater in a new context wrapper and returns a clone bound
        // to it; nothing here is cached.
        return inflater.cloneInContext(
                new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryProvider.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
