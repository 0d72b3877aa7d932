/*
 * Quick-action callback that picks theme 1 or 2 from the device's night-mode setting, applies it
 * through ThemeManager and logs it, or does nothing at all when no context is given.
 */
package app.inputbar

import android.content.Context
import android.content.res.Configuration
import com.evbetro.common.managers.theme.ThemeManager
import logging.Logger2

class DefaultThemeAction(
    private val context: Context?,
    private val themeManager: ThemeManager
) : Function0<Unit> {

    override fun invoke() {
        context?.let {
            // dark (1) unless the system reports night mode off, then light (2)
            val theme =
                if ((it.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_NO) 1 else 2
            // An undefined night mode also differs from UI_MODE_NIGHT_NO, so it yields 1 as well.
            themeManager.setTheme(theme)
            Logger2.log("requestInAppReview QUICKACTIONS DEFAULT THEME")
        }
    }
}
