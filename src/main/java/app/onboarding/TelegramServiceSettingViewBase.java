/*
 * Base FrameLayout that injects itself through Hilt in its constructor: it takes the component
 * from generatedComponent, casts it to TelegramServiceSettingViewInjector and passes itself cast
 * to TelegramServiceSettingView, so only that subclass can extend it without a ClassCastException.
 * The ViewComponentManager is created on first use and then reused.
 */
package app.onboarding;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evbetro.kotlintree.ui.messagingservices.TelegramServiceSettingView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class TelegramServiceSettingViewBase extends FrameLayout implements GeneratedComponentManager<Object> {
   public ViewComponentManager componentManager;
   public boolean injected;

   public TelegramServiceSettingViewBase(Context context, AttributeSet attrs) {
      super(context, attrs);
      // The flag limits injection to one pass per instance.
      if(!this.injected) {
         this.injected = true;
         ((TelegramServiceSettingViewInjector)this.generatedComponent()).injectTelegramServiceSettingView((TelegramServiceSettingView)this);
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
