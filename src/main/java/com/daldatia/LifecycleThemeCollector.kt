package com.daldatia

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import cl.f_2
import com.evbetro.common.managers.theme.ThemeManager
import flows.collectEach

class LifecycleThemeCollector(
    private val owner: LifecycleOwner,
    private val flow: f_2<Int>,
    private val activity: MainActivity
) {

    suspend fun run() {
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // The emitted value is unused; each emission reapplies the theme currently in
            // themeSettings, only while STARTED.
            flow.collectEach {
                activity.themeManager
                ThemeManager.applyTheme(
                    activity,
                    theme = activity.themeManager.themeSettings.theme
                )
            }
        }
    }
}
