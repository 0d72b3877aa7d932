package material;

import app.theme2.ThemeMode;
import kotlin.jvm.functions.Function0;

/** The theme mode AppTheme draws in: the one passed, or else the globally selected one. */
public final class ThemeModeSupplier implements Function0<ThemeMode> {
    private final ThemeMode themeMode;

    public ThemeModeSupplier(ThemeMode themeMode, int kind) {
        this.themeMode = themeMode;
    }

    @Override
    public ThemeMode invoke() {
        return themeMode != null ? themeMode : ThemeMode.CompanionHolder.getSelectedTheme();
    }
}
