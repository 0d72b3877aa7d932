package theme;

import com.evbetro.common.managers.theme.ThemeSelectionListener;

/**
 * A view that recolours itself for a theme (1 dark, 2 light, 3 focus, 4 sun). The ThemeManager reaches it
 * through ThemeSelectionListener when the theme changes.
 */
public interface ThemeListener extends ThemeSelectionListener {
    void applyTheme(int theme);

    @Override
    default void onSelected(int theme) {
        applyTheme(theme);
    }
}
