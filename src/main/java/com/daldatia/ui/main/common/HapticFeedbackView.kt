/*
 * Turns haptic feedback on for this view once the app-wide ready signal emits, and copies the
 * haptic feedback setting from the main activity's settings manager into a public field; both
 * observers are bound to the lifecycle of the ComponentActivity found behind the context.
 */
package com.daldatia.ui.main.common

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.View
import androidx.activity.ComponentActivity
import com.daldatia.ui.main.MainActivityViewModel
import app.ready.ReadySignal
import viewmodels.ActivityUtils

// Keeps the app's haptic feedback setting available to whoever hosts this view
class HapticFeedbackView constructor(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    private val settingsTag = "SettingsManager"

    val mainActivityVM: MainActivityViewModel? = ActivityUtils.getMainActivityViewModel(context)

    /**
     * Keeps "SETTING_SYSTEM" until the settings LiveData first delivers a value.
     */
    var settingPerformHapticFeedback: String = "SETTING_SYSTEM"

    init {
        // If no ComponentActivity is found behind the context, neither observer is registered and
        // the setting keeps its default.
        context.findComponentActivity()?.let { activity ->
            ReadySignal.ready.observe(activity) {
                isHapticFeedbackEnabled = true
            }
            mainActivityVM?.settingsManager?.hapticFeedbackSetting?.observe(activity) { setting ->
                settingPerformHapticFeedback = setting
            }
        }
    }
}

// Walks up the ContextWrapper chain until a ComponentActivity is found
private fun Context.findComponentActivity(): ComponentActivity? {
    var current: Context = this
    // Returns null once it reaches a context that is not a wrapper and has found no
    // ComponentActivity.
    while (current is ContextWrapper) {
        if (current is ComponentActivity) return current
        current = current.baseContext
    }
    return null
}
