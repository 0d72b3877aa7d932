/*
 * Read-only wrapper over the private SharedPreferences file "TreeSettingsPreferences". Each getter
 * reads one boolean key and falls back to a fixed default when the key is absent. Several getters
 * are aliases that all return the Ratio notification flag.
 */
package com.evbetro.bllocjavatree.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;

public final class TreeViewSettings {

    public final SharedPreferences preferences;

    public TreeViewSettings(Context context) {
        preferences = context.getSharedPreferences("TreeSettingsPreferences", Context.MODE_PRIVATE);
    }

    public final boolean isAppEnabled(String appName) {
        // The key is the prefix joined directly to the name, e.g. "preference_is_app_enabled" +
        // "mail" gives "preference_is_app_enabled" followed by "mail". Apps with no stored key
        // count as enabled.
        return preferences.getBoolean("preference_is_app_enabled" + appName, true);
    }

    public final boolean isRatioNotificationsEnabled() {
        // Ratio notifications are off until the key is stored as true.
        return preferences.getBoolean("preference_show_ratio_notifications", false);
    }

    public final SharedPreferences getSharedPreferences() {
        return preferences;
    }

    public final boolean isShowRatioNotifications() {
        return isRatioNotificationsEnabled();
    }

    // The listener reposts messages and removes the originals only while Ratio notifications are on.
    public final boolean isOn() {
        return isRatioNotificationsEnabled();
    }

    public final boolean isEnabled() {
        return isRatioNotificationsEnabled();
    }

    /**
     * Returns the per-app enabled flag unchanged, so a package that was never configured gives
     * true.
     */
    public final boolean isNotificationProcessingFiltered(String packageName) {
        return isAppEnabled(packageName);
    }

    public final boolean isClickOnNotificationOpensRatio() {
        // Defaults to true, unlike the other flags here, which default to false.
        return preferences.getBoolean("preference_click_on_notification_opens_ratio", true);
    }

    public final boolean isLockEnabled() {
        // The lock stays off until the key is written.
        return preferences.getBoolean("preference_tree_lock_enabled", false);
    }

    // Ready once the walkthrough has been shown.
    public final boolean isReady() {
        return preferences.getBoolean("preference_has_walkthrough_been_shown", false);
    }
}
