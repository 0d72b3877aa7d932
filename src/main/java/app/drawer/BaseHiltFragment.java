package app.drawer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.compat.MediaHelpers;

import com.evbetro.kotlintiles.ui.BottomSheetAppDrawerFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Abstract base for Hilt-injected Fragments that need lazy component creation,
 * a wrapped {@link android.content.Context} and Hilt's view model factory.
 *
 * <p>{@link #getContext()} returns {@code null} while the fragment has no context, unless
 * {@link #contextReady} was set by the context check.
 */
public abstract class BaseHiltFragment extends Fragment implements Gi.b_2 {

    public volatile FragmentComponentManager componentManager;     // lazily-created manager

    public final Object componentLock = new Object();              // double-checked locking monitor

    public ViewComponentManager.FragmentContextWrapper contextWrapper;    // cached wrapper over the fragment's context

    public boolean contextReady;                                   // result of the context check on the fragment's context

    public boolean injected = false;

    public BaseHiltFragment() {
    }

    // Always uses the same layout resource; the argument is not used.
    public BaseHiltFragment(int contentLayoutId) {
        super(2131558539);
    }

    /** Returns (and lazily creates) the Hilt-generated component for this fragment */
    @Override
    public final Object generatedComponent()
    {
        // componentManager is volatile so a thread that skips the lock sees a fully built manager.
        // The second check inside the lock stops two threads from each creating one.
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
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Read before ensureContextWrapper. A wrapper from an earlier attach must belong to this
        // same activity, or the check fails with the message below.
        ViewComponentManager.FragmentContextWrapper hiltContext = contextWrapper;

        MediaHelpers.checkArgument(
                hiltContext == null
                || FragmentComponentManager.findActivity(hiltContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );

        ensureContextWrapper();

        // The flag makes injection run once, whichever onAttach overload runs first. The cast
        // limits this base to BottomSheetAppDrawerFragment; other subclasses fail here with
        // ClassCastException.
        if (!injected) {
            injected = true;
            ((DrawerInjector) this.generatedComponent())
                    .inject((BottomSheetAppDrawerFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        ensureContextWrapper();

        if (!injected) {
            injected = true;
            ((DrawerInjector) this.generatedComponent()).inject((BottomSheetAppDrawerFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Before the first attach both are unset, so null is returned instead of a wrapper around
        // a null context.
        if (super.getContext() == null && !contextReady) {
            return null;
        }

        this.ensureContextWrapper();

        return contextWrapper;
    }

    /**
     * Wraps the default factory with Hilt's view model factory,
     * which creates the ViewModel with injected dependencies.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Di.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Each inflater gets its own wrapper tied to this fragment, not the cached contextWrapper.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    /** Creates {@link #contextWrapper} once from {@link Fragment#getContext()} and runs the context check. */
    public final void ensureContextWrapper()
    {
        // Built only once. Later attaches keep the first wrapper and the contextReady value
        // computed with it.
        if (this.contextWrapper == null) {
            Context fragmentContext = super.getContext();
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(fragmentContext, this);

            this.contextReady = Ai.a_2.a(super.getContext());
        }
    }
}
