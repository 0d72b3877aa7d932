/*
 * The base view casts its component to this type to inject a TelegramServiceSettingView.
 */
package app.onboarding;

import com.evbetro.kotlintree.ui.messagingservices.TelegramServiceSettingView;

public interface TelegramServiceSettingViewInjector {
   void injectTelegramServiceSettingView(TelegramServiceSettingView view);
}
