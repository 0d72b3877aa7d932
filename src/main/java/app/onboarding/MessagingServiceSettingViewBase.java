/*
 * Base FrameLayout that injects itself through Hilt in its constructor: it takes the component
 * from generatedComponent, casts it to MessagingServiceSettingViewInjector and passes itself cast
 * to MessagingServiceSettingView, so only that subclass can extend it without a
 * ClassCastException. The ViewComponentManager is created on first use and then reused.
 */
package app.onboarding;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evbetro.kotlintree.ui.messagingservices.MessagingServiceSettingView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class MessagingServiceSettingViewBase extends FrameLayout implements GeneratedComponentManager<Object> {
   public ViewComponentManager componentManager;
   public boolean injected;

   public MessagingServiceSettingViewBase(Context context, AttributeSet attrs) {
      super(context, attrs);
      // The flag limits injection to one pass per instance.
      if(!this.injected) {
         this.injected = true;
         ((MessagingServiceSettingViewInjector)this.generatedComponent()).injectMessagingServiceSettingView((MessagingServiceSettingView)this);
      }

   }

   @Override
   public final Object generatedComponent() {
      if(this.componentManager == null) {
         this.componentManager = new ViewComponentManager(this);
      }

      return this.componentManager.generatedComponent();
   }
}
