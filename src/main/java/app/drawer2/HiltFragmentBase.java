/*
 * Base fragment that lazily creates a per-fragment dependency component and replaces its context
 * and layout inflater with wrappers bound to this fragment. Either onAttach overload first builds
 * the context wrapper once and then runs injection once. getContext hands out that wrapper instead
 * of the superclass context. generatedComponent uses double-checked locking on componentLock, so
 * the volatile componentManager is created only once across threads.
 */
package app.drawer2;

import app.compat.MediaHelpers;
import app.fragment.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.evbetro.kotlintiles.ui.mainlist.adddrawer.AddDrawerBottomSheet;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltFragmentBase extends BaseFragment
        implements Gi.b_2 {
    /**
     * Created once by injectContext and returned by getContext.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    /**
     * Created lazily in generatedComponent. It is volatile so the double-checked lock publishes it
     * safely.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Makes inject run at most once per instance.
     */
    public boolean injected = false;
    /**
     * When true, getContext returns the wrapper even while the superclass context is null.
     */
    public boolean usesFallbackContext;

    private void inject() {
        if (!this.injected) {
            this.injected = true;
            // Both casts make this base usable only by AddDrawerBottomSheet. Any other subclass
            // fails on attach with a ClassCastException.
            DrawerComponent component = (DrawerComponent) generatedComponent();
            // The component injects nothing into the sheet; only the casts and the null check remain.
            AddDrawerBottomSheet sheet = (AddDrawerBottomSheet) this;
            component.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked check skips the lock once the manager exists. The check inside the lock
        // stops two threads from both constructing it.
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
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Builds the wrapper first, then injects. Both calls do nothing on repeat attaches.
        injectContext();
        inject();
    }

    @Override
    public final Context getContext() {

        // Returns null only when the superclass context is null and usesFallbackContext is false.
        // Otherwise it makes sure the wrapper exists and returns it.
        if (super.getContext() == null && !this.usesFallbackContext) {
            return null;
        } else {
            injectContext();
            return this.contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Di.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // The clone is bound to a fragment wrapper, so views it inflates get that wrapper as their
        // context.
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater
                .cloneInContext(new ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;

            // Passes on the first attach, when there is no wrapper yet. Later it requires
            // FragmentComponentManager.b of the existing wrapper to be this same activity, and
            // otherwise fails with the shown message.
            MediaHelpers.checkArgument(fragmentContextWrapper == null || FragmentComponentManager.b(fragmentContextWrapper) == activity , "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");


        injectContext();
        inject();
    }

    public final void injectContext() {
        // Built only once. Later attaches keep the first wrapper and the first usesFallbackContext
        // value.
        if (this.contextWrapper == null) {
            this.contextWrapper =
                    new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            this.usesFallbackContext = Ai.a_2.a(super.getContext());
        }
    }
}
