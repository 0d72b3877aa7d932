/*
 * Attaching builds a context wrapper bound to this fragment, then performs a single injection pass
 * that casts the lazily created component to LabelComposable and this fragment to DrawerItem.
 * After that, getContext and inflated views see the wrapper, and view models come from the factory
 * returned by ViewModelFactoryProvider.wrapFactory. Subclasses must be DrawerItem, or the first
 * attach throws ClassCastException.
 */
package app.conversations.setup;

import preconditions.ChatUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import basefragment.BaseFragment;
import viewmodelfactory.ViewModelFactoryProvider;
import contextcheck.ContextChecker;
import componentmanager.ComponentProvider;

/**
 * Base fragment that consolidates Hilt injection, viewmodel factory wrapping, and context wrapping.
 */
public abstract class TileFragmentBase extends BaseFragment implements ComponentProvider {
    /**
     * Volatile to support the double-checked creation in generatedComponent; componentLock is held
     * only while creating it.
     */
    public volatile FragmentComponentManager componentManager;
    public ViewComponentManager.FragmentContextWrapper fragmentContextWrapper;
    public final Object componentLock = new Object();
    /**
     * One-shot flag: whichever onAttach overload runs first does the injection, and later calls
     * skip it.
     */
    public boolean injected = false;
    public boolean parentIsHilt;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        if (!injected) {
            injected = true;
            LabelComposable component = (LabelComposable) generatedComponent();
            DrawerItem fragment = (DrawerItem) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context context = this.fragmentContextWrapper;
        // Compares the activity behind an existing wrapper with the new one; the first attach,
        // with no wrapper yet, always passes.
        ChatUtils.checkArgument(context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        if (!injected) {
            injected = true;
            LabelComposable component = (LabelComposable) generatedComponent();
            DrawerItem fragment = (DrawerItem) this;
            component.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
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
    public final Context getContext() {
        // With no attached context, the wrapper is still returned if the parent was a Hilt
        // context, since it was stored earlier.
        if (super.getContext() == null && !parentIsHilt) {
            return null;
        }
        ensureContext();
        return fragmentContextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands this fragment and the superclass's default factory to wrapFactory and returns
        // whatever it builds.
        return ViewModelFactoryProvider.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The wrapper is built around the parent inflater, and cloneInContext gives a new inflater
        // that uses it.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    public final void ensureContext() {
        if (fragmentContextWrapper == null) {
            Context context = super.getContext();
            fragmentContextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
            parentIsHilt = ContextChecker.isHiltContext(super.getContext());
        }
    }
}
