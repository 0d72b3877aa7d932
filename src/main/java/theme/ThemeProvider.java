package theme;

import android.content.Context;

import com.evbetro.common.managers.theme.ThemeManager;

/**
 * The current theme code of the app's ThemeManager.
 */
public final class ThemeProvider {
    private final ThemeManager manager;

    private ThemeProvider(ThemeManager manager) {
        this.manager = manager;
    }

    public static ThemeProvider getInstance(Context context) {
        return new ThemeProvider(ThemeManager.ThemeHelper.getInstance(context));
    }

    public int getTheme() {
        return manager.getEvbetroThemeManager().getTheme();
    }
}
