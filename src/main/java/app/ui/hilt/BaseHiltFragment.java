/*
 * Hilt base fragment that injects its dependencies on first attach and hands out a wrapped
 * context. onAttach builds the FragmentContextWrapper once and then triggers injection, which goes
 * through generatedComponent. generatedComponent creates its FragmentComponentManager lazily.
 * getContext and onGetLayoutInflater both return context or inflater objects wrapped for this
 * fragment, so they are tied to Hilt's fragment component.
 */
package app.ui.hilt;

import app.compat.MediaHelpers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Field state is shared by both onAttach overloads; injected guards against a second injection
 * when both overloads run.
 */
public abstract class BaseHiltFragment extends Fragment implements Gi.b_2 {
   public boolean injected;
   public boolean disableGetContextFix;
   public ViewComponentManager.FragmentContextWrapper contextWrapper;
   /**
    * Volatile so that the unlocked null check in generatedComponent sees a fully built manager.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object lock;

   /**
    * Passes a layout resource id to Fragment, so the fragment inflates that layout as its view.
    */
   public BaseHiltFragment() {
      super(2131558547);
      this.lock = new Object();
      this.injected = false;
   }

   /**
    * Builds the wrapper only on the first call, so repeat attaches keep the same wrapper and flag.
    */
   public final void initContextWrapper() {
      if (this.contextWrapper == null) {
         Context context = super.getContext();
         this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking: the outer check skips the lock once the manager exists, and the
      // inner check stops two threads from each creating one.
      if (this.componentManager == null) {
         synchronized (this.lock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public final Context getContext() {
      // Before attach, getContext returns null, as a plain fragment would. It returns the wrapper
      // only if the fix flag is disabled.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.initContextWrapper();
         return this.contextWrapper;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
      boolean sameActivity = true;
      // A wrapper from an earlier attach must point to the same activity; a different one trips
      // checkArgument.
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      }

      MediaHelpers.checkArgument(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      // Injection happens only once, even across repeated onAttach calls.
      if (!this.injected) {
         this.injected = true;
         ((NotificationSettingsFragment_GeneratedInjector)this.generatedComponent()).injectNotificationSettingsFragment((NotificationSettingsFragment)this);
      }

   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initContextWrapper();
      if (!this.injected) {
         this.injected = true;
         ((NotificationSettingsFragment_GeneratedInjector)this.generatedComponent()).injectNotificationSettingsFragment((NotificationSettingsFragment)this);
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Clones the inflater into a wrapper context so that inflated views can reach this
      // fragment's component.
      return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
   }
}
