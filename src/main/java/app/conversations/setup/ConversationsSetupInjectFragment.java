/*
 * Sheet fragment base that wraps its context for Hilt and runs a one-time injection on attach.
 * Both onAttach overloads build the wrapper before calling inject, and inject relies on
 * generatedComponent from the superclass chain.
 */
package app.conversations.setup;

import preconditions.ChatUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import contextcheck.ContextChecker;
import sheet.SheetFragment;

import com.evbetro.kotlintree.ui.conversationssetup.TelegramSetupBottomSheetFragment;

public abstract class ConversationsSetupInjectFragment extends SheetFragment {
    public ViewComponentManager.FragmentContextWrapper fragmentContextWrapper;
    /**
     * Flipped by inject before any work, so repeated attaches skip the injection step.
     */
    public boolean injected = false;
    public boolean parentIsHilt;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context base = fragmentContextWrapper;
        // The new activity must match the one behind any wrapper already built, since the wrapper
        // is never replaced once set.
        ChatUtils.checkArgument(base == null || FragmentComponentManager.findActivity(base) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public final Context getContext() {
        // After detach, a non-Hilt parent yields null; a Hilt parent keeps getting the stored
        // wrapper.
        if (super.getContext() == null && !parentIsHilt) {
            return null;
        }
        ensureContext();
        return fragmentContextWrapper;
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the component or this fragment is not of the cast type.
            ConversationsRepository component = (ConversationsRepository) generatedComponent();
            TelegramSetupBottomSheetFragment fragment = (TelegramSetupBottomSheetFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    public final void ensureContext() {
        // Runs once per instance; parentIsHilt is computed from the same base context that the
        // wrapper wraps.
        if (fragmentContextWrapper == null) {
            Context base = super.getContext();
            fragmentContextWrapper = new ViewComponentManager.FragmentContextWrapper(base, this);
            parentIsHilt = ContextChecker.isHiltContext(super.getContext());
        }
    }
}
