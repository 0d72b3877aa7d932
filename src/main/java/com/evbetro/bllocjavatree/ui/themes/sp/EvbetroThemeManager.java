/*
 * Caches a theme number and an accent color derived from a private SharedPreferences file and
 * keeps them in step with it. The constructor loads both values and then registers spListener.
 * When setSunModeOn or setAccentColor writes a value that differs from the stored one, the
 * listener fires and refreshes the matching cached field. A change to either theme flag also
 * pushes the new theme to the registered listener's tree view. close unregisters the listener.
 */
package com.evbetro.bllocjavatree.ui.themes.sp;

import colors.ColorsManager;

import com.evbetro.bllocjavatree.ui.TreeViewThemeListener;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

/**
 * A Helper class to get or set the app themes.
 */
@Keep
public class EvbetroThemeManager {

    /**
     * Both flags are stored as int 1 or 0, not as booleans.
     */
    public static final String SETTING_IS_SUN_THEME_ON = "evbetro_is_sun_theme_on";
    public static final String SETTING_IS_FOCUS_THEME_ON = "evbetro_is_focus_theme_on";
    public static final String SETTING_CURRENT_THEME = "evbetro_theme";
    public static final String SETTING_ACCENT_COLOR = "evbetro_accent_color";

    private static final String PREFERENCE_THEME = "preference_theme";
    private static final String PREFERENCE_ACCENT_COLOR = "preference_accent_color";

    private static final String THEME_MANAGER_SP = "theme_manager_sp";

    /**
     * Only the starting value of CURRENT_THEME; the constructor overwrites it, so with no stored
     * flags getTheme returns 1.
     */
    public static final int DEFAULT_THEME = 2;
    public static int DEFAULT_ACCENT_COLOR = ColorsManager.COLOR_BLUE;

    private static final String TAG = "ThemeManager";

    ContentResolver mContentResolver;

    Context mContext;

    /**
     * Set by registerThemeChangeListener. While it is null, flag changes only update
     * CURRENT_THEME.
     */
    ThemeChangeListener listener;

    SharedPreferences sp;

    int CURRENT_THEME = DEFAULT_THEME;
    int CURRENT_ACCENT_COLOR = DEFAULT_ACCENT_COLOR;

    /**
     * Kept in a field because SharedPreferences holds its change listeners weakly; an unreferenced
     * listener could be collected and stop firing.
     */
    SharedPreferences.OnSharedPreferenceChangeListener spListener;

    public EvbetroThemeManager(Context context) {

        spListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                // Keys other than the accent color and the two flags, including
                // SETTING_CURRENT_THEME, are ignored here.
                switch (key) {
                    case SETTING_ACCENT_COLOR:
                        refreshAccentColor(EvbetroThemeManager.this);
                        break;
                    case EvbetroThemeManager.SETTING_IS_SUN_THEME_ON:
                    case EvbetroThemeManager.SETTING_IS_FOCUS_THEME_ON:
                        // The cache is refreshed first, so the tree view receives the new theme
                        // number.
                        refreshTheme(EvbetroThemeManager.this);
                        // The listener is cast to TreeViewThemeListener. Any other implementation
                        // throws ClassCastException when a flag changes.
                        if(listener != null){
                            ((TreeViewThemeListener) listener).treeView.setEvbetroTheme(CURRENT_THEME);
                        }
                        break;
                }
            }
        };

        mContext = context;

        // Get ContentResolver instance
        mContentResolver = mContext.getContentResolver();

        // Every manager in the app opening this name gets the same file, so each instance's
        // listener sees the others' writes.
        sp = mContext.getSharedPreferences(THEME_MANAGER_SP, Context.MODE_PRIVATE);

        // Both caches are filled before registering, because the listener only reacts to later
        // changes.
        updateCurrentTheme();

        updateCurrentAccentColor();

        sp.registerOnSharedPreferenceChangeListener(spListener);
    }

    /**
     * Static forwarders used by the anonymous listener; each only re-reads the file into its
     * cache.
     */
    public static void refreshAccentColor(EvbetroThemeManager themeManager) {
        themeManager.updateCurrentAccentColor();
    }

    /**
     * A method to refresh the current theme based on the stored settings.
     *
     * @param themeManager Theme manager to reference.
     */
    public static void refreshTheme(EvbetroThemeManager themeManager) {
        themeManager.updateCurrentTheme();
    }

    /**
     * After this, getTheme and getAccentColor keep their last values and no longer follow the
     * file.
     */
    public void close() {
        try {
            sp.unregisterOnSharedPreferenceChangeListener(spListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Theme 2 is rejected with IllegalArgumentException. Any other int is written and true is
     * returned.
     */
    private boolean setThemeSP(int theme) {

        if (theme == 2) {
            throw new IllegalArgumentException();
        }

        // apply() updates the in-memory preferences at once and writes to disk in the background.
        sp.edit().putInt(SETTING_CURRENT_THEME, theme).apply();

        return true;
    }

    private void updateCurrentAccentColor() {

        CURRENT_ACCENT_COLOR = sp.getInt(SETTING_ACCENT_COLOR, DEFAULT_ACCENT_COLOR);
    }

    private void updateCurrentTheme() {

        updateCurrentThemeSP();
    }

    private void updateCurrentThemeSP() {

        // A missing key reads as 0, and any stored value other than 1 counts as off.
        boolean isFocusThemeOn = sp.getInt(SETTING_IS_FOCUS_THEME_ON, 0) == 1;
        boolean isSunThemeOn = sp.getInt(SETTING_IS_SUN_THEME_ON, 0) == 1;

        // Sun off gives 1, or 3 with focus; sun on gives 2, or 4 with focus. Example: sun 1, focus
        // 0 yields 2.
        if (isSunThemeOn) {
            CURRENT_THEME = isFocusThemeOn ? 4 : 2;
        } else {
            CURRENT_THEME = isFocusThemeOn ? 3 : 1;
        }

    }

    public boolean setAccentColor(int accentColor) {
        return setAccentColorSP(accentColor);
    }

    public boolean setAccentColorSP(int accentColor) {

        // Always returns true. The cached accent color changes only when the listener sees a value
        // that differs from the stored one.
        sp.edit().putInt(SETTING_ACCENT_COLOR, accentColor).apply();

        return true;
    }

    public boolean setSunModeOn(boolean bool) {
        return setSunModeOnSP(bool);
    }

    public boolean setSunModeOnSP(boolean bool) {

        // A changed value triggers the listener, which recomputes the theme and updates the tree
        // view.
        sp.edit().putInt(SETTING_IS_SUN_THEME_ON, bool ? 1 : 0).apply();

        return true;
    }

    public boolean setTheme(int theme) {
        return setThemeSP(theme);
    }

    public void registerThemeChangeListener(ThemeChangeListener listener) {
        this.listener = listener;
    }

    public int getTheme() {
        // Returns the cached value, not a fresh read of the file.
        return CURRENT_THEME;
    }

    public int getAccentColor() {
        return CURRENT_ACCENT_COLOR;
    }

    /**
     * Declares no methods; the manager holds at most one such object.
     */
    public interface ThemeChangeListener {
    }
}
