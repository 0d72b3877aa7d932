package com.evbetro.bllocjavatree.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;

public final class TreeViewSettings {

    public final SharedPreferences preferences;

    public TreeViewSettings(Context context) {
        preferences = context.getSharedPreferences("TreeSettingsPreferences", Context.MODE_PRIVATE);
    }

    public final boolean isAppEnabled(String appName) {
        // The key is the prefix followed directly by the app name. A missing key counts as
        // enabled.
        return preferences.getBoolean("preference_is_app_enabled" + appName, true);
    }

    public final boolean isRatioNotificationsEnabled() {
        // Off unless it has been explicitly stored.
        return preferences.getBoolean("preference_show_ratio_notifications", false);
    }
}
