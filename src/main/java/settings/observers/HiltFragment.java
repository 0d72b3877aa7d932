/*
 * Base Fragment that connects the fragment to Hilt. It creates its FragmentComponentManager lazily
 * under a lock, wraps its context and layout inflater in a FragmentContextWrapper, and passes the
 * default ViewModel factory through Di.a_2.b. Both onAttach overloads prepare the wrapper and run
 * the injection step once, guarded by injected; the Activity overload also checks that a second
 * attach uses the same activity.
 */
package settings.observers;

import app.compat.MediaHelpers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltFragment extends Fragment implements Gi.b_2 {
    /**
     * volatile, so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Used only to guard the creation of componentManager; because it is final, every thread locks
     * the same object.
     */
    public final Object componentLock = new Object();

    /**
     * Shared by both onAttach overloads, so whichever runs first performs the injection step and
     * the other skips it.
     */
    public boolean injected = false;

    public ViewComponentManager.FragmentContextWrapper contextWrapper;


    /**
     * Set from Ai.a_2.a when the wrapper is created; when it is true, getContext skips its null
     * return and hands back the wrapper even while the base context is null.
     */
    public boolean disableGetContext;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!this.injected) {
            this.injected = true;
            ChooserFragmentInjector injector = (ChooserFragmentInjector) this.generatedComponent();
            // The casts require the component to be a ChooserFragmentInjector and this fragment to
            // be a ChooserFragment; either mismatch throws ClassCastException on the first attach.
            ChooserFragment thisFragment = (ChooserFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes if no wrapper exists yet or the wrapper already belongs to this activity, so a
        // retained fragment attached to a new activity fails here before initContext can reuse the
        // old wrapper.
        MediaHelpers.checkArgument(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();
        if (!this.injected) {
            this.injected = true;
            ChooserFragmentInjector injector = (ChooserFragmentInjector) this.generatedComponent();
            ChooserFragment thisFragment = (ChooserFragment) this;
            injector.getClass();
        }
    }

    public HiltFragment() {
        // The int is the content layout id passed to Fragment's constructor, which the default
        // onCreateView inflates.
        super(2131558550);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked read skips the lock once the manager exists, and
        // the second check stops two threads that both saw null from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContext() {
        // The wrapper is created once; later calls keep the first wrapper and its
        // disableGetContext value even if the base context changes.
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            disableGetContext = Ai.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only while there is no base context and the flag is false; otherwise the
        // wrapper, created on demand, is returned in place of the base context.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Di.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with the wrapper as its context makes views inflated for this
        // fragment receive the Hilt context wrapper instead of the plain context.
        ViewComponentManager.FragmentContextWrapper wrapper = new ViewComponentManager.FragmentContextWrapper(inflater, this);
        return inflater.cloneInContext(wrapper);
    }
}
