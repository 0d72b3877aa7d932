/*
 * Hilt-backed fragment base: on attach it wraps the host context in a fragment-bound context
 * wrapper, then runs a one-time injection step against the lazily built fragment component.
 * getContext and onGetLayoutInflater hand out wrappers tied to this fragment, so lookups from the
 * fragment and from its inflated views go through it. The default view model factory is passed
 * through ViewModelFactoryProvider. ensureContext reads the attached context, so on attach it runs
 * only after super.onAttach.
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

public abstract class ConversationFragmentBase extends BaseFragment implements ComponentProvider {
    /**
     * Built at most once under componentLock; volatile so a thread that sees it non-null also sees
     * it fully constructed.
     */
    public volatile FragmentComponentManager componentManager;
    public ViewComponentManager.FragmentContextWrapper fragmentContextWrapper;
    /**
     * True when the attached context is itself a Hilt context; lets getContext keep returning the
     * wrapper after the fragment is detached.
     */
    public boolean parentIsHilt;
    public final Object componentLock = new Object();
    /**
     * Guards the injection block so it runs once even if both onAttach overloads fire for the same
     * attach.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        if (!injected) {
            injected = true;
            // Both casts throw ClassCastException unless the component and the concrete fragment
            // have these types.
            AppSettingsKt component = (AppSettingsKt) generatedComponent();
            AppCandidate fragment = (AppCandidate) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = fragmentContextWrapper;
        // A fragment reattached to another activity would keep a wrapper for the old one; this
        // check compares the wrapper's activity with the new one.
        ChatUtils.checkArgument(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        if (!injected) {
            injected = true;
            AppSettingsKt component = (AppSettingsKt) generatedComponent();
            AppCandidate fragment = (AppCandidate) this;
            component.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unsynchronized read skips the lock once the manager exists.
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
            Context base = super.getContext();
            fragmentContextWrapper = new ViewComponentManager.FragmentContextWrapper(base, this);
            parentIsHilt = ContextChecker.isHiltContext(super.getContext());
        }
    }
}
