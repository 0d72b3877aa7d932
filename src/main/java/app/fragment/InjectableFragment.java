/*
 * Bottom-sheet fragment base that wraps its host context in a Hilt fragment context wrapper and
 * injects itself as a WhiteListBottomSheetFragment the first time it attaches. Both onAttach
 * overloads call super first, then build the wrapper once, then inject, so the wrapper is built
 * around the attached context. After that, getContext and onGetLayoutInflater hand out the wrapper
 * instead of the raw context.
 */
package app.fragment;

import C.K0_2;

import app.ui.sheet.BaseBottomSheetFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import com.evbetro.tree.presentation.whitelist.WhiteListBottomSheetFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt base for {@link WhiteListBottomSheetFragment}; injects it when attached.
 */
public abstract class InjectableFragment extends BaseBottomSheetFragment {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean usesActivityContext;
    /**
     * Set before the injector runs, so a second onAttach or a re-entrant inject call does nothing.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        K0_2.g(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    @Nullable
    public final Context getContext() {
        // Before attach the base context is null, and unless usesActivityContext was set, null is
        // returned rather than building a wrapper around a null context.
        if (super.getContext() == null && !usesActivityContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            FragmentInjector injector =
                    (FragmentInjector) generatedComponent();
            // The cast requires the concrete subclass to be a WhiteListBottomSheetFragment; any
            // other subclass throws ClassCastException here.
            injector.injectWhitelistFragment((WhiteListBottomSheetFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each call builds a new wrapper around the inflater and this fragment, so views inflated
        // with the returned clone see the fragment-scoped context.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        // The wrapper is built only once and later attaches reuse it, which is why
        // onAttach(Activity) first compares the wrapper's activity with the new one.
        if (contextWrapper == null) {
            Context ctx = super.getContext();
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(ctx, this);
            usesActivityContext = Ai.a_2.a(super.getContext());
        }
    }

}
