/*
 * When the observed flag is true, re-applies the theme manager's current theme; a false value
 * leaves the theme unchanged.
 */
package com.daldatia

import androidx.lifecycle.Observer

class ThemeObserver(private val activity: MainActivity) : Observer<Boolean?> {
    override fun onChanged(wallpaperColor: Boolean?) {
        if (wallpaperColor!!) {
            val themeManager = activity.themeManager
            themeManager.applyTheme(themeManager.currentTheme())
        }
    }
}
