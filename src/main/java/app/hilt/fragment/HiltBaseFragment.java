/*
 * Gives a fragment its Hilt component and a wrapped Context. Attaching builds a
 * FragmentContextWrapper over the host context once, then on the first attach obtains the
 * component from a FragmentComponentManager that is created lazily. getContext and the layout
 * inflater hand out wrappers tied to this fragment, so views inflated through them see it.
 */
package app.hilt.fragment;

import app.compat.ChatUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt 基类：包装 Context，并在首次 attach 时取得注入组件。
 */
public abstract class HiltBaseFragment extends BaseFragment implements Gi.b_2 {

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Set from Hilt's getContext-fix flag when the wrapper is built; when true, getContext keeps
     * returning the wrapper even after the base context has gone null.
     */
    public boolean contextReady;

    /**
     * volatile, so the unlocked null check in generatedComponent sees a manager fully built by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Both onAttach overloads share this flag, so the one-time block runs once per instance
        // even if both overloads run for the same attach.
        if (!injected) {
            injected = true;
            DrawerDao component = (DrawerDao) generatedComponent();
            InjectedFragment fragment = (InjectedFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // The condition is false only when a wrapper already exists and its activity differs from
        // the new one, which happens when the same instance is attached to a second activity.
        ChatUtils.checkArgument(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (!injected) {
            injected = true;
            DrawerDao component = (DrawerDao) this.generatedComponent();
            InjectedFragment fragment = (InjectedFragment) this;
            component.getClass();
        }
    }

    /**
     * @return the component managed by this fragment, created lazily.
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the first check skips the lock once the manager exists, and the
        // second stops two threads from each creating one.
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
        // Returns null before attach, and after detach unless contextReady is true, in which case
        // the existing wrapper keeps being returned.
        if (super.getContext() == null && !contextReady) return null;
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory with Hilt's factory so view models can be created with injected
        // dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Make sure layout inflator has the right context for injection
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return baseLayoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(baseLayoutInflater, this));
    }

    public final void ensureContextWrapper() {
        // Built only once, so a later attach reuses the first wrapper and contextReady keeps its
        // first value.
        if (contextWrapper == null) {
            contextWrapper =
                    new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
