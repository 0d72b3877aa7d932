/*
 * While the owner is STARTED, reapplies the theme from the theme manager's settings on each
 * emission, and the emitted Int itself is never read.
 */
package com.daldatia

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.evbetro.common.managers.theme.ThemeManager
import kotlinx.coroutines.flow.Flow

class LifecycleThemeCollector(
    private val owner: LifecycleOwner,
    private val flow: Flow<Int>,
    private val activity: MainActivity
) {

    suspend fun run() {
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect {
                activity.themeManager
                ThemeManager.applyTheme(
                    activity,
                    theme = activity.themeManager.themeSettings.theme
                )
            }
        }
    }
}
