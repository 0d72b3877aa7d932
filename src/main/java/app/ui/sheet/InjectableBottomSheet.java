/*
 * Base bottom sheet fragment that wires Hilt injection. On attach it wraps the host context in a
 * fragment context wrapper, builds the component manager lazily and injects once. getContext and
 * the layout inflater hand out that wrapper, and the default ViewModel factory is routed through
 * ViewModelFactoryProvider. The wrapper and the injected flag persist across reattachments, and
 * attaching to a different activity is rejected.
 */
package app.ui.sheet;

import app.compat.MediaHelpers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import components.ComponentProvider;
import contextfix.ContextChecker;
import viewmodels.ViewModelFactoryProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class InjectableBottomSheet extends BottomSheetDialogFragment implements ComponentProvider {
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   private boolean disableGetContextFix;
   private boolean injected = false;
   private ContextWrapper componentContext;

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      this.inject();
   }

   /**
    * Double-checked locking: the unlocked check keeps the common path cheap, and the second check
    * under the lock ensures racing threads create only one manager. The volatile field makes the
    * finished reference visible to other threads.
    */
   public final FragmentComponentManager getComponentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   public ComponentProvider componentManager() {
      return this.getComponentManager();
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.componentContext;
      boolean sameActivity;
      // A first attach, with no wrapper yet, or a reattach to the wrapper's own activity passes;
      // any other activity fails the argument check.
      if (wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity) {
         sameActivity = true;
      } else {
         sameActivity = false;
      }

      MediaHelpers.checkArgument(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }

   private void initializeComponentContext() {
      if (this.componentContext == null) {
         // Uses super.getContext() because this class's getContext() calls back into this method
         // and would recurse.
         this.componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
         this.disableGetContextFix = ContextChecker.isGetContextFixDisabled(super.getContext());
      }

   }

   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // With no host context, null is returned unless disableGetContextFix was set, in which case
      // the wrapper is still returned.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return ViewModelFactoryProvider.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public void inject() {
      if (!this.injected) {
         this.injected = true;
         LabelComposable component = (LabelComposable) this.generatedComponent();
         AppBottomSheet sheet = (AppBottomSheet) this;
         // Throws NullPointerException if no component was generated; the casts above throw
         // ClassCastException on a type mismatch.
         component.getClass();
      }

   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Views inflated through this inflater see the fragment's wrapper as their context.
      return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
   }
}
