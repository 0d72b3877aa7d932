/*
 * Base fragment with the same Hilt attach flow, but its overrides are final. Injection runs inline
 * in both onAttach overloads, and generatedComponent creates the FragmentComponentManager itself
 * under double-checked locking.
 */
package lorsato;

import app.compat.MediaHelpers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.BaseFragment;
import com.evbetro.kotlintiles.ui.mainlist.talletia.UsageGoalBottomsheet;
import components.ComponentProvider;
import contextfix.ContextChecker;
import viewmodels.ViewModelFactoryProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class InjectableFragment extends BaseFragment implements ComponentProvider {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        // The injected flag makes the casts and component lookup run only on the first attach.
        if (!injected) {
            injected = true;
            DrawerItem component = (DrawerItem) generatedComponent();
            UsageGoalBottomsheet usageGoalBottomsheet = (UsageGoalBottomsheet) this;
            // Throws NullPointerException if no component was generated; the casts throw
            // ClassCastException if this is not a UsageGoalBottomsheet or the component is not a
            // DrawerItem.
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects a reattach to an activity other than the one the existing wrapper was built for;
        // a first attach has no wrapper and passes.
        MediaHelpers.checkArgument(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            DrawerItem component = (DrawerItem) generatedComponent();
            UsageGoalBottomsheet usageGoalBottomsheet = (UsageGoalBottomsheet) this;
            component.getClass();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryProvider.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // Null once the host context is gone, unless disableGetContextFix was set when the wrapper
        // was created.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            // Reads super.getContext() since the overridden getContext() calls this method; the
            // wrapper and flag are set once and kept.
            componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            disableGetContextFix = ContextChecker.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Unlocked check for the common path and a locked recheck so that concurrent first calls
        // build one manager; volatile publishes it.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
