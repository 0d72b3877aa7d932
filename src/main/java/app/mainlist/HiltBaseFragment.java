/*
 * Hilt base for MainListFragment: it builds one fragment component on demand, wraps the base
 * context for getContext and for inflaters, and injects the fragment on its first attach. Both
 * onAttach overloads run initContext first and then use the injected flag, so a second attach
 * never injects again.
 */
package app.mainlist;

import C.K0_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.evbetro.kotlintiles.ui.mainlist.MainListFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextAttached;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    // Uses the fragment's content layout resource.
    public HiltBaseFragment() {
        super(2131558543);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: later calls skip the lock, and the inner check stops two threads
        // that both saw null from building two managers.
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
    public final Context getContext() {
        // Returns null only while there is no base context and contextAttached is false; otherwise
        // the wrapper is created if missing and returned instead of the base context.
        if (super.getContext() == null && !this.contextAttached) {
            return null;
        } else {
            this.initContext();
            return this.contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Di.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a wrapper bound to this fragment, so views inflated through
        // it get the wrapper as their context.
        return superLayoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(superLayoutInflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();

        if (injected) {
            return;
        }

        injected = true;
        // Both casts must hold: the component must implement MainListFragmentInjector and this
        // instance must be a MainListFragment, or a ClassCastException is thrown.
        MainListFragmentInjector injector = (MainListFragmentInjector) generatedComponent();
        injector.inject((MainListFragment) this);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // The condition is true when no wrapper exists yet or when the wrapper's activity is the
        // very one passed in.
        K0_2.g(contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();

        if (injected) {
            return;
        }

        injected = true;
        MainListFragmentInjector injector = (MainListFragmentInjector) generatedComponent();
        injector.inject((MainListFragment) this);

    }

    // Creates the Hilt context wrapper once and records the context flag.
    public final void initContext() {
        // The wrapper is created once, so later attaches keep the first context; contextAttached
        // is set from Ai.a_2.a on that same base context.
        if (contextWrapper == null)  {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            contextAttached = Ai.a_2.a(super.getContext());
        }
    }
}
