package app.timing

import M.f1_2
import app.theme2.ThemePresets

object ThemeDefaults {
    /**
     * The default comes from a lambda that returns the light theme preset.
     */
    val MiniTimersDualModeToggleFeature =
        f1_2(
            { ThemePresets.light },
        )

}
