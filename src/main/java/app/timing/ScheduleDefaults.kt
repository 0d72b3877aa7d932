package app.timing

import M.f1_2
import app.theme2.ThemeMode

/**
 * The selected theme is read inside a lambda, not when the object is created.
 */
object ScheduleDefaults {
    // Composition local defaulting to the currently selected theme mode
    val LocalThemeMode =
        f1_2(
            { ThemeMode.getSelectedTheme() },
        )

}
