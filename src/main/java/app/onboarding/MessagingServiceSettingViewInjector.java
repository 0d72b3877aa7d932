/*
 * The base view casts its component to this type to inject a MessagingServiceSettingView.
 */
package app.onboarding;

import com.evbetro.kotlintree.ui.messagingservices.MessagingServiceSettingView;

public interface MessagingServiceSettingViewInjector {
   void injectMessagingServiceSettingView(MessagingServiceSettingView view);
}
