/*
 * Quick-action callback that switches ThemeManager to theme 1 and writes a log line.
 */
package app.inputbar

import com.evbetro.common.managers.theme.ThemeManager
import logging.Logger2

class DarkThemeAction(
    private val themeManager: ThemeManager
) : Function0<Unit> {

    override fun invoke() {
        themeManager.setTheme(1)
        Logger2.log("requestInAppReview QUICKACTIONS DARK THEME")
    }
}
