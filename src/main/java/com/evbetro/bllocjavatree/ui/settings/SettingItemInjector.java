/*
 * Injection contract that the generated view component fulfils for the SMS messaging-service
 * setting item.
 */
package com.evbetro.bllocjavatree.ui.settings;

public interface SettingItemInjector {
    void inject(SettingItemSMSMessagingService view);
}
