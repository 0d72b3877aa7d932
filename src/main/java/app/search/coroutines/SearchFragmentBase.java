/*
 * Base for the search fragment that wires it into Hilt: it lazily builds one
 * FragmentComponentManager, injects the fragment once on its first attach, and wraps the context
 * and layout inflater in FragmentContextWrapper. getContext hands out the wrapper, which is built
 * once in ensureContextWrapper. The injected flag is shared by both onAttach overloads, so
 * whichever runs first does the injection.
 */
package app.search.coroutines;

import app.compat.MediaHelpers;
import app.contextfix.ContextChecker;
import app.viewmodels.ViewModelFactoryProvider;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.evbetro.kotlintiles.ui.search.SearchFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class SearchFragmentBase
		extends Fragment
		implements GeneratedComponentManager<Object> {

	/**
	 * Volatile so that a manager published under the lock is fully visible to threads reading it
	 * without the lock.
	 */
	public volatile FragmentComponentManager componentManager;
	public final Object componentLock = new Object();
	public boolean injected = false;
	public ViewComponentManager.FragmentContextWrapper contextWrapper;
	public boolean contextAttached;

	public SearchFragmentBase() {}

	public SearchFragmentBase(int contentLayoutId) {
		// the argument is ignored; the fixed layout resource is always used
		super(2131558545);
	}

	@Override
	public final Object generatedComponent() {
		// Double-checked locking: the outer null check skips the lock once the manager exists, and
		// the inner check stops two threads from each creating one.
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
		var it = contextWrapper;
		// True when no wrapper exists yet, or when the existing wrapper belongs to the activity
		// now attaching; a second attach to a different activity makes it false.
		boolean sameActivity = it == null || FragmentComponentManager.findActivity(it)
				== activity;
		MediaHelpers.checkArgument(sameActivity, "onAttach called multiple times with different Context"
				+ "! Hilt Fragments should not be retained.");
		// The wrapper must exist before injection so that code run during inject sees the wrapped
		// context.
		ensureContextWrapper();
		if (!injected) {
			// Set before inject runs, so a later attach, through either overload, skips injection;
			// the cast requires this instance to be a SearchFragment.
			injected = true;
			((SearchFragmentInjector) generatedComponent()).inject(((SearchFragment) this));
		}
	}

	/**
	 * Builds the wrapper only once, around the context the base Fragment has at that moment; later
	 * calls leave the wrapper and contextAttached unchanged.
	 */
	public final void ensureContextWrapper() {
		if (contextWrapper == null) {
			contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
			// Records ContextChecker.isGetContextFixDisabled for the base context, which
			// getContext uses once the base context is gone.
			contextAttached = ContextChecker.isGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
		var r = super.onGetLayoutInflater(bundle);
		// A new wrapper is built on each call and the inflater is cloned with it, so views
		// inflated by this fragment get the wrapped context.
		return r.cloneInContext(new ViewComponentManager
				.FragmentContextWrapper(r, this));
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		var r = super.getDefaultViewModelProviderFactory();
		// The default factory from Fragment is passed to
		// ViewModelFactoryProvider.getFragmentFactory, and its result is returned in place of that
		// default.
		return ViewModelFactoryProvider.getFragmentFactory(this, r);
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		ensureContextWrapper();
		if (!injected) {
			injected = true;
			((SearchFragmentInjector) generatedComponent()).inject(((SearchFragment) this));
		}
	}

	@Override
	public final Context getContext() {
		// contextAttached is only set inside ensureContextWrapper, so when it is true the wrapper
		// already exists and is returned even after the base context turns null. Null is returned
		// only when both are unset.
		if (super.getContext() == null && !contextAttached) {
			return null;
		}
		ensureContextWrapper();
		return contextWrapper;
	}
}
