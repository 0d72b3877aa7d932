/*
 * Quick-action callback that switches ThemeManager to theme 3 and writes a log line.
 */
package app.inputbar

import com.evbetro.common.managers.theme.ThemeManager
import logging.Logger2

class FocusThemeAction(
    private val themeManager: ThemeManager
) : Function0<Unit> {

    override fun invoke() {
        themeManager.setTheme(3)
        Logger2.log("requestInAppReview QUICKACTIONS FOCUS THEME")
    }
}
