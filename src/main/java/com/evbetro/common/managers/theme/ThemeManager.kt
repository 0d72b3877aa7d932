/*
 * Holds the launcher's current theme code and mirrors it into the stored theme, the ThemeMode
 * selection, a StateFlow and the registered refresh listeners. Changes arrive either through
 * setCurrentTheme or through the EvbetroThemeManager change callback, and both notify every
 * listener in list order. The companion keeps one shared instance, remembers the last theme that
 * was replaced, and applies a theme code to view trees and to the status bar icon colour.
 */
package com.evbetro.common.managers.theme

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import app.theme2.ThemeMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow

class ThemeManager(private val context: Context) {
    val evbetroThemeManager = EvbetroThemeManager(context)
    // Theme codes: 1 = dark, 2 = light, 3 = focus, 4 = sun
    val themeState = MutableStateFlow(1)
    val themeStateFlow: SharedFlow<Int> = themeState.asStateFlow()
    val statusBarThemeState = MutableStateFlow(1)
    val listeners: MutableList<ThemeRefreshListener> = ArrayList()
    private var initialized = false
    /**
     * True once the night mode of the current configuration has been applied; MainActivity clears
     * it in onPause so that onResume applies the system dark mode again.
     */
    var updateSystemColorProfile = false

    /**
     * Runs after the property initializers, so listeners already exists when setCurrentTheme
     * notifies it; the list is still empty at that point.
     */
    init{
        Log.i(TAG, "themeManager init called")
        setCurrentTheme(evbetroThemeManager.theme)
        // Theme changes made directly on EvbetroThemeManager reach themeState here without going
        // through setCurrentTheme, so previousTheme is not updated for them.
        evbetroThemeManager.registerThemeChangeListener(object : EvbetroThemeManager.ThemeChangeListener
        {
            override fun onThemeChanged(themeCode: Int)
            {
                themeState.value = themeCode
                for (eachListener in listeners){
                    eachListener.onRefresh()
                }
            }

            override fun onAccentColorChanged(newColor: Int)
            {
                statusBarThemeState.value = newColor
                for (eachListener in listeners){
                    eachListener.onRefresh()
                }
            }

        })
    }

    /**
     * Only swaps between dark (1) and light (2). A focus (3) or sun (4) theme is left as it is,
     * whatever the flag.
     */
    fun setDarkModeEnabled(enabled: Boolean) {
        val currentTheme = evbetroThemeManager.theme
        if (enabled && currentTheme == 2) {
            setCurrentTheme(1)
        }
        else if (!enabled && currentTheme == 1) {
            setCurrentTheme(2)
        }
    }


    fun isSystemDarkMode(): Boolean {
        return try {
            // Masking uiMode keeps only the night bits; an undefined night mode counts as not
            // dark, as does any exception.
            val currentMode =
                context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            when (currentMode) {
                Configuration.UI_MODE_NIGHT_YES -> true
                Configuration.UI_MODE_NIGHT_NO -> false
                else -> false
            }
        }
        catch (e: Exception){
            false
        }
    }

    fun setCurrentTheme(theme: Int) {
        Log.d(TAG, "setCurrentTheme: curr=${evbetroThemeManager.theme}|new=$theme")
        // previousTheme changes only on a real change. Calling setCurrentTheme(2) twice after dark
        // leaves previousTheme at 1.
        if(evbetroThemeManager.theme != theme)
        {
            previousTheme = evbetroThemeManager.theme
        }
        evbetroThemeManager.theme = theme
        // Unknown codes map to DARK for ThemeMode only. With code 7, the stored theme and
        // themeState still hold 7.
        val selectedTheme = when (theme) {
            1 -> ThemeMode.DARK
            2 -> ThemeMode.LIGHT
            3 -> ThemeMode.FOCUS
            4 -> ThemeMode.SUN
            else -> ThemeMode.DARK
        }
        // Sets the ThemeMode selection by writing its delegate's value directly.
        ThemeMode.`selectedTheme$delegate`.value = selectedTheme
        // State is updated before listeners are called, so onRefresh can read the new code.
        themeState.value = theme
        for (eachListener in listeners){
            eachListener.onRefresh()
        }
    }

    companion object ThemeHelper {
        private const val TAG = "common.managers.theme.ThemeManager"

        var previousTheme: Int = 0
            private set

        @Volatile
        var instance: ThemeManager? = null

        /**
         * Stores the application context, so the shared instance holds no reference to an
         * Activity.
         */
        fun getInstance(context: Context): ThemeManager {
            if (instance == null) {
                instance = ThemeManager(context.applicationContext)
            }
            return instance!!
        }

        /**
         * Walks the tree depth-first. A ViewGroup that is also a ThemeSelectionListener has its
         * children notified before itself.
         */
        fun applyThemeToViews(group: ViewGroup, theme: Int) {
            for (child in group.children) {
                if (child is ViewGroup) {
                    applyThemeToViews(child, theme)
                }
                if (child is ThemeSelectionListener) {
                    child.onSelected(theme)
                    child.postInvalidate()
                }
            }
        }

        // STATUS BAR
        fun setStatusBarTheme(activity: Activity, themeCode: Int) {
            // Dark and focus themes keep light status bar icons
            val isDark = when (themeCode) {
                1, 3 -> true
                else -> false
            }
            Log.i(TAG, "setStatusBarTheme: isDark: $isDark")

            if (isDark) {
                clearLightStatusBar(activity)
            }
            else {
                setLightStatusBar(activity)
            }
        }

        private fun setLightStatusBar(activity: Activity) {
            Log.i(TAG, "setLightStatusBar: ")
            val view: View = activity.window.decorView
            view.systemUiVisibility =
                view.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        private fun clearLightStatusBar(activity: Activity) {
            Log.i(TAG, "clearLightStatusBar: ")
            val view: View = activity.window.decorView
            val flags: Int = view.systemUiVisibility
            // The xor runs only when the bit is set, so it clears that flag and leaves the others
            // unchanged.
            if (flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0) {
                view.systemUiVisibility = flags xor View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }


    }

}
