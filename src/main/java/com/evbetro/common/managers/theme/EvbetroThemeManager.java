/*
 * Keeps the current theme and accent color, as read from a private SharedPreferences file, in two
 * cached fields, and passes changes to at most one registered listener. The theme itself is not
 * read back from a stored number. It is derived from two 0/1 flags, sun and focus, and setTheme
 * writes both flags together. The constructor fills the cache first and then registers spListener.
 * Each matching preference change refreshes the cache before the listener is called. close()
 * removes that registration.
 */
package com.evbetro.common.managers.theme;

import colors.ColorsManager;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

/**
 * The Theme manager keeps the current theme and accent color, stored in shared preferences, and notifies
 * a registered {@link ThemeChangeListener} when the related settings change.<br/>
 * Theme values: 1 = dark, 2 = light, 3 = focus, 4 = sun.
 */
@Keep
public class EvbetroThemeManager {

    /**
     * Constants - SharedPreferences
     */
    private static final String THEME_MANAGER_SP = "theme_manager_sp";

    private static final String PREFERENCE_THEME = "preference_theme";
    private static final String PREFERENCE_ACCENT_COLOR = "preference_accent_color";

    /**
     * Constants - Settings
     */
    public static final String SETTING_CURRENT_THEME = "evbetro_theme";
    public static final String SETTING_ACCENT_COLOR = "evbetro_accent_color";
    /**
     * Both flags are stored as int 1 for on and 0 for off; updateCurrentThemeSP maps the pair to a
     * theme number.
     */
    public static final String SETTING_IS_SUN_THEME_ON = "evbetro_is_sun_theme_on";
    public static final String SETTING_IS_FOCUS_THEME_ON = "evbetro_is_focus_theme_on";

    // Tag used for Logging
    private static final String TAG = "ThemeManager";

    /**
     * Notified when the theme or the accent color settings change.
     */
    public interface ThemeChangeListener {
        /**
         * Called only after the cached theme has been refreshed, so the argument equals getTheme()
         * at that moment.
         */
        void onThemeChanged(int theme);
        void onAccentColorChanged(int accentColor);
    }
    /**
     * Used as the accent color whenever the file holds no SETTING_ACCENT_COLOR entry.
     */
    public static int DEFAULT_ACCENT_COLOR = ColorsManager.COLOR_BLUE;
    public static final int DEFAULT_THEME = 2;

    /**
     * Variables
     */

    Context mContext;
    ContentResolver mContentResolver;

    ThemeChangeListener listener;

    /**
     * Cached copies, written only by the constructor and by the sync methods that spListener
     * calls.
     */
    int CURRENT_THEME;
    int CURRENT_ACCENT_COLOR;

    SharedPreferences sp;

    {
        // Runs before the constructor body, which immediately overwrites both values from the
        // preferences file.
        CURRENT_THEME = DEFAULT_THEME;
        CURRENT_ACCENT_COLOR = DEFAULT_ACCENT_COLOR;
    }

    public EvbetroThemeManager(Context context) {
        this.mContext = context;
        this.mContentResolver = context.getContentResolver();

        sp = mContext.getSharedPreferences(THEME_MANAGER_SP, Context.MODE_PRIVATE);

        // The cache is filled before the listener is registered, so it is already valid when the
        // first callback arrives.
        updateCurrentTheme();
        updateCurrentAccentColor();

        // spListener is a field, so this manager holds a strong reference to it; SharedPreferences
        // itself keeps only a weak one.
        sp.registerOnSharedPreferenceChangeListener(spListener);
    }

    /**
     * Methods
     */

    public void close() {
        try {
            // Any failure while unregistering is printed and swallowed, so close() never throws.
            sp.unregisterOnSharedPreferenceChangeListener(spListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getAccentColor() {
        return CURRENT_ACCENT_COLOR;
    }

    public int getTheme() {
        return CURRENT_THEME;
    }

    public String getThemeName(int theme) {
        // Because default shares the case 2 branch, any unknown value, such as 0 or 7, returns
        // "THEME_LIGHT".
        switch (theme) {
            default:
            case 2:
                return "THEME_LIGHT";
            case 1:
                return "THEME_DARK";
            case 3:
                return "THEME_FOCUS";
            case 4:
                return "THEME_SUN";
        }
    }

    public boolean isFocusThemeOn() {
        // Reads the stored flag directly rather than the cached theme, so it reflects writes that
        // the listener has not processed yet.
        return sp.getInt(SETTING_IS_FOCUS_THEME_ON, 0) == 1;
    }

    public boolean isSunThemeOn() {
        return sp.getInt(SETTING_IS_SUN_THEME_ON, 0) == 1;
    }

    /**
     * One slot only: a new registration replaces the previous listener, and passing null stops all
     * callbacks.
     */
    public void registerThemeChangeListener(ThemeChangeListener l) {
        listener = l;
    }

    public boolean setAccentColor(int accentColor) {
        return setAccentColorSP(accentColor);
    }

    public boolean setAccentColorSP(int accentColor) {
        // apply() commits asynchronously and true is returned regardless; CURRENT_ACCENT_COLOR
        // changes only when spListener sees the key.
        sp.edit().putInt(SETTING_ACCENT_COLOR, accentColor).apply();
        return true;
    }

    public boolean setSunModeOn(boolean on) {
        return setSunModeOnSP(on);
    }

    public boolean setSunModeOnSP(boolean on) {
        sp.edit().putInt(SETTING_IS_SUN_THEME_ON, on ? 1 : 0).apply();
        return true;
    }

    public boolean setTheme(int theme) {
        return setThemeSP(theme);
    }

    private boolean setThemeSP(int theme) {

        // Each case writes flags that updateCurrentThemeSP maps back to the same number; for
        // example, 3 writes sun 0 and focus 1, which reads back as 3. Any other value writes
        // nothing but still returns true.
        switch (theme) {
            case 1:
                sp.edit().putInt(SETTING_IS_SUN_THEME_ON, 0).putInt(SETTING_IS_FOCUS_THEME_ON, 0).putInt(SETTING_CURRENT_THEME, theme).apply();
                break;
            case 2:
                sp.edit().putInt(SETTING_IS_SUN_THEME_ON, 1).putInt(SETTING_IS_FOCUS_THEME_ON, 0).putInt(SETTING_CURRENT_THEME, theme).apply();
                break;
            case 3:
                sp.edit().putInt(SETTING_IS_SUN_THEME_ON, 0).putInt(SETTING_IS_FOCUS_THEME_ON, 1).putInt(SETTING_CURRENT_THEME, theme).apply();
                break;
            case 4:
                sp.edit().putInt(SETTING_IS_SUN_THEME_ON, 1).putInt(SETTING_IS_FOCUS_THEME_ON, 1).putInt(SETTING_CURRENT_THEME, theme).apply();
                break;
        }

        return true;
    }

    private void updateCurrentAccentColor() {
        CURRENT_ACCENT_COLOR = sp.getInt(SETTING_ACCENT_COLOR, DEFAULT_ACCENT_COLOR);
    }

    private void updateCurrentTheme() {
        updateCurrentThemeSP();
    }

    private void updateCurrentThemeSP() {
        // A missing key reads as 0, which means off.
        boolean focusTheme = sp.getInt(SETTING_IS_FOCUS_THEME_ON, 0) == 1;
        boolean sunTheme = sp.getInt(SETTING_IS_SUN_THEME_ON, 0) == 1;

        int theme;

        // sun and focus gives 4, sun only gives 2, focus only gives 3, neither gives 1. An empty
        // file therefore yields 1, replacing DEFAULT_THEME.
        if (sunTheme) {
            theme = (focusTheme) ? 4 : 2;
        } else {
            theme = (focusTheme) ? 3 : 1;
        }

        CURRENT_THEME = theme;
    }

    SharedPreferences.OnSharedPreferenceChangeListener spListener = (sharedPreferences, key) -> {

        // Switching on a null String would throw a NullPointerException, so null keys are dropped
        // first.
        if (key == null) return;

        switch (key) {
            case SETTING_ACCENT_COLOR:
                // The cache is refreshed before the callback, so the listener receives the new
                // color.
                syncAccentColor(this);
                if (listener != null) {
                    listener.onAccentColorChanged(CURRENT_ACCENT_COLOR);
                }
                break;
            // SETTING_CURRENT_THEME has no case, so writing it alone triggers no callback. Each
            // changed flag key arrives here separately.
            case SETTING_IS_FOCUS_THEME_ON:
            case SETTING_IS_SUN_THEME_ON:
                syncTheme(this);
                if (listener != null) {
                    listener.onThemeChanged(CURRENT_THEME);
                }
                break;
            default:
                break;
        }
    };

    /**
     * Static wrappers that let the lambda, and code outside this class, refresh the private cache.
     */
    public static void syncTheme(EvbetroThemeManager mThemeManager) {
        mThemeManager.updateCurrentTheme();
    }

    public static void syncAccentColor(EvbetroThemeManager mThemeManager) {
        mThemeManager.updateCurrentAccentColor();
    }

}
