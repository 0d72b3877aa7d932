/*
 * Builds the theme quick-action menu, listing each theme switch except the one already active.
 * With supportsSystemTheme, a single default entry stands in for the dark and light themes;
 * without it, dark and light get separate entries. System and focus entries follow, in that order,
 * in both cases, and every item is created with isSelected true.
 */
package app.inputbar

import android.app.Application
import com.evbetro.common.managers.theme.ThemeManager
import com.daldatia.R

class ThemeActionsFactory {

    companion object {

        // themes: 1 dark, 2 light, 3 focus, 4 system
        fun createThemeActions(
            application: Application?,
            themeManager: ThemeManager,
            supportsSystemTheme: Boolean
        ): ArrayList<MenuItem> {

            // Read once, so the returned list does not follow later theme changes and has to be
            // built again.
            val currentTheme = themeManager.store.theme
            val themeActions = ArrayList<MenuItem>()
            if (supportsSystemTheme) {
                // Example: a current theme of 1 or 2 hides the default entry, leaving at most the
                // system and focus items.
                if (currentTheme != 1 && currentTheme != 2)
                    // A null application gives a DefaultThemeAction that does nothing when
                    // invoked.
                    themeActions.add(
                        MenuItem(
                            icon = R.drawable.ic_default_theme_24dp,
                            actionString = ActionLabel.ResourceLabel(R.string.label_theme_default),
                            isSelected = true,
                            action = DefaultThemeAction(context = application, themeManager = themeManager)
                        )
                    )
            } else {
                if (currentTheme != 1)
                    themeActions.add(
                        MenuItem(
                            icon = R.drawable.ic_moon_24dp,
                            actionString = ActionLabel.ResourceLabel(R.string.label_theme_dark),
                            isSelected = true,
                            action = DarkThemeAction(themeManager)
                        )
                    )

                // Example without system support and with current theme 2: dark, system and focus
                // make three items.
                if (currentTheme != 2)
                    themeActions.add(
                        MenuItem(
                            icon = R.drawable.ic_round_wb_sunny_24,
                            actionString = ActionLabel.ResourceLabel(R.string.label_theme_light),
                            isSelected = true,
                            action = LightThemeAction(themeManager)
                        )
                    )
            }

            // The system entry is added even when supportsSystemTheme is false.
            if (currentTheme != 4)
                themeActions.add(
                    MenuItem(
                        icon = R.drawable.ic_system_24dp,
                        actionString = ActionLabel.ResourceLabel(R.string.label_theme_system),
                        isSelected = true,
                        action = SystemThemeAction(themeManager)
                    )
                )

            if (currentTheme != 3)

                themeActions.add(
                    MenuItem(
                        icon = R.drawable.ic_blackout_mode_24dp,
                        actionString = ActionLabel.ResourceLabel(R.string.label_theme_focus_mode),
                        isSelected = true,
                        action = FocusThemeAction(themeManager)
                    )
                )

            return themeActions
        }
    }
}
