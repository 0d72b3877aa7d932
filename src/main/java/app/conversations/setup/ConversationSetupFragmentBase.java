/*
 * Hilt fragment base that injects a SupportedAppsDialog: each onAttach overload first builds the
 * fragment context wrapper, then, once per instance, casts the lazily created component to
 * ConversationFragmentInjector and injects this fragment. The wrapper is what getContext returns
 * and what inflated views receive, and the default view model factory goes through
 * ViewModelFactoryProvider. Subclasses must be SupportedAppsDialog, or the cast in onAttach fails.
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

public abstract class ConversationSetupFragmentBase extends BaseFragment implements ComponentProvider {
    /**
     * Created lazily by generatedComponent; volatile for the double-checked read there.
     */
    public volatile FragmentComponentManager componentManager;
    public ViewComponentManager.FragmentContextWrapper fragmentContextWrapper;
    public boolean parentIsHilt;
    public final Object componentLock = new Object();
    /**
     * Set before injecting so a second onAttach call on this instance does not inject again.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        if (!injected) {
            injected = true;
            ((ConversationFragmentInjector) generatedComponent()).inject((SupportedAppsDialog) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context context = fragmentContextWrapper;
        // Allows the first attach or a reattach to the same activity; a wrapper built for another
        // activity fails the check.
        ChatUtils.checkArgument(context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        if (!injected) {
            injected = true;
            ((ConversationFragmentInjector) generatedComponent()).inject((SupportedAppsDialog) this);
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
        // Null only when detached and the parent context was not a Hilt context; otherwise the
        // wrapper is returned, built on demand if attached.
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
        // Views inflated through this inflater get a context wrapper that also points at this
        // fragment.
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
