/*
 * Quick-action callback that switches ThemeManager to theme 4, without logging.
 */
package app.inputbar

import com.evbetro.common.managers.theme.ThemeManager

class SystemThemeAction(
    private val themeManager: ThemeManager
) : Function0<Unit> {

    override fun invoke() {
        themeManager.setTheme(4)
    }
}
