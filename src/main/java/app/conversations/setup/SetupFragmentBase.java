/*
 * Hilt fragment base for a NotificationProcessor subclass. Attaching wraps the host context in a
 * fragment context wrapper and then, once per instance, fetches the lazily built
 * SetupFragmentComponent and casts this fragment. getContext, the layout inflater and the default
 * view model factory all route through this fragment's Hilt wiring, so they depend on
 * ensureContext having run after super.onAttach.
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

public abstract class SetupFragmentBase extends BaseFragment implements ComponentProvider {
    /**
     * Lazily created under componentLock; volatile so the unlocked null check reads a fully
     * published value.
     */
    public volatile FragmentComponentManager componentManager;
    public ViewComponentManager.FragmentContextWrapper fragmentContextWrapper;
    /**
     * Records whether the base context is a Hilt context, which decides if getContext may still
     * return the wrapper once the fragment is detached.
     */
    public boolean parentIsHilt;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        if (!injected) {
            injected = true;
            SetupFragmentComponent component = (SetupFragmentComponent) generatedComponent();
            NotificationProcessor fragment = (NotificationProcessor) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context base = fragmentContextWrapper;
        // If a wrapper already exists it must come from this activity; reattaching to another
        // activity trips the check with the given message.
        ChatUtils.checkArgument(base == null || FragmentComponentManager.findActivity(base) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        if (!injected) {
            injected = true;
            SetupFragmentComponent component = (SetupFragmentComponent) generatedComponent();
            NotificationProcessor fragment = (NotificationProcessor) this;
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
        // Returns null only when detached with a non-Hilt parent; any other call builds the
        // wrapper if needed and returns it.
        if (super.getContext() == null && !parentIsHilt) {
            return null;
        }
        ensureContext();
        return fragmentContextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryProvider.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    public final void ensureContext() {
        if (fragmentContextWrapper == null) {
            // Both onAttach overloads call this after super.onAttach, so there the base context is
            // attached.
            Context base = super.getContext();
            fragmentContextWrapper = new ViewComponentManager.FragmentContextWrapper(base, this);
            parentIsHilt = ContextChecker.isHiltContext(super.getContext());
        }
    }
}
