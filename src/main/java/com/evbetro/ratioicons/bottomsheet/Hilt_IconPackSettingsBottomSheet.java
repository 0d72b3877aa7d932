/*
 * Base for IconPackSettingsBottomSheet that injects dependencies during attach and offers a
 * context wrapper bound to this fragment. Both onAttach overloads make the wrapper on first use
 * and then call inject, which runs the injector only once thanks to a flag. getContext reuses the
 * stored wrapper, while onGetLayoutInflater wraps each inflater in a new one of the same type.
 */
package com.evbetro.ratioicons.bottomsheet;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.ui.sheet.BaseSheetDialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_IconPackSettingsBottomSheet extends BaseSheetDialog {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // Fails when a stored wrapper resolves to an activity other than the one now attaching, so the
    // instance cannot move hosts.
    Preconditions.checkArgument(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // Runs its body only while no wrapper exists, so the flag is read exactly once.
    if (componentContext == null) {
      componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // The flag stays false until the first attach, so a null base context returns null here.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void inject() {
    if (!injected) {
      // Flipped before injecting so a second attach callback does not inject again.
      injected = true;
      ((IconPackSettingsBottomSheet_GeneratedInjector) generatedComponent()).injectIconPackSettingsBottomSheet((IconPackSettingsBottomSheet) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }
}
