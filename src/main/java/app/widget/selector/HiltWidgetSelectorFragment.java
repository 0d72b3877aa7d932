/*
 * Hilt base for WidgetSelectorFragment. It lazily creates a FragmentComponentManager, wraps the
 * fragment's context in a FragmentContextWrapper, and routes the layout inflater and default
 * ViewModel factory through Hilt. Both onAttach overloads call ensureContext and then do the
 * one-time component lookup guarded by injected. getContext hands out the wrapper rather than the
 * raw context.
 */
package app.widget.selector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.sheets.BaseSheetFragment;

import C.K0_2;

import com.evbetro.root.ui.widgetselector.WidgetSelectorFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltWidgetSelectorFragment extends BaseSheetFragment implements Gi.b_2 {
    /**
     * volatile so that the unlocked null check in generatedComponent sees a manager that another
     * thread has fully built.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextAvailable;

    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        if (!this.injected) {
            this.injected = true;
            // Nothing is injected; only the component and fragment types are checked.
            WidgetSelectorFragment_GeneratedInjector injector = (WidgetSelectorFragment_GeneratedInjector) generatedComponent();
            WidgetSelectorFragment fragment = (WidgetSelectorFragment) this;
        }
    }

    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Once contextWrapper exists, a new attach must come from the activity it was built from;
        // otherwise K0_2.g receives false along with this message.
        K0_2.g(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        if (!this.injected) {
            this.injected = true;
            // Nothing is injected; only the component and fragment types are checked.
            WidgetSelectorFragment_GeneratedInjector injector = (WidgetSelectorFragment_GeneratedInjector) generatedComponent();
            WidgetSelectorFragment fragment = (WidgetSelectorFragment) this;
        }
    }

    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // The second null check under componentLock stops two threads that both saw null from
            // each building a manager.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Builds the wrapper and sets contextAvailable only on the first call, so later calls keep the
     * first context.
     */
    public final void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            this.contextAvailable = Ai.a_2.a(super.getContext());
        }
    }

    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Di.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    public final Context getContext() {
        // Returns null only when there is no context and contextAvailable is false. Otherwise the
        // wrapper is built if needed and returned, even when super.getContext() is null.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater gives views inflated by this fragment a wrapper tied to this
        // fragment instead of the plain inflater context.
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater, this));
    }
}
