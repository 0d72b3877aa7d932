/*
 * Fragment base with a fixed content layout that lazily builds a Hilt fragment component and wraps
 * its context and layout inflater so they resolve against that component. On first attach through
 * either onAttach overload, initializeContext creates the wrapper once and the injected flag stops
 * the component lookup from repeating. generatedComponent creates the FragmentComponentManager
 * under double-checked locking. The Activity overload rejects reattachment to a different
 * activity.
 */
package app.base.fragment;

import app.compat.MediaHelpers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import viewmodel.ViewModelFactoryProvider;
import fragmentcontext.ContextChecker;
import components.ComponentProvider;

public abstract class HiltFragment extends Fragment implements ComponentProvider {

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Decided once from ContextChecker at wrapper creation; when true, getContext returns the
     * wrapper even after the base context becomes null.
     */
    public boolean wrapperReady;
    /**
     * Volatile so the lock-free null check in generatedComponent never sees a partly built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltFragment() {
        // Passes a layout resource id to the androidx Fragment constructor, so the default
        // onCreateView inflates that layout.
        super(2131558546);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        if (!this.injected) {
            this.injected = true;
            HiltComponent hiltComponent = ((HiltComponent) (HiltComponent) this.generatedComponent());
            AboutSettingsFragment fragment = ((AboutSettingsFragment) this);
            hiltComponent.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        // Succeeds only when there is no wrapper yet or the wrapper's activity is this same
        // activity, which rejects a retained fragment reattached elsewhere.
        MediaHelpers.checkArgument(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        if (!this.injected) {
            this.injected = true;
            HiltComponent hiltComponent = ((HiltComponent) (HiltComponent) this.generatedComponent());
            AboutSettingsFragment fragment = ((AboutSettingsFragment) this);
            hiltComponent.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked check avoids synchronizing once the manager exists, and the locked recheck
        // ensures only one manager is ever created.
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
        // A detached fragment yields null unless the flag is set; otherwise the wrapper is created
        // if needed and returned.
        if (super.getContext() == null && !this.wrapperReady) {
            return null;
        }
        initializeContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryProvider.getFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning with a wrapper around the inflater lets inflated views look up this fragment's
        // component.
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater, this));
    }

    public final void initializeContext() {
        if (this.contextWrapper == null) {
            // Reads super.getContext because the overridden getContext calls this method and would
            // loop.
            Context context = super.getContext();
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
            this.wrapperReady = ContextChecker.isContextFixDisabled(super.getContext());
        }
    }

}
