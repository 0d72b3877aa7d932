/*
 * Applies a language choice. It checks only the radios whose text matches the chosen one, sets the
 * app locale, and then restarts the hosting activity.
 */
package app.settings

import android.content.Context
import android.content.ContextWrapper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.core.view.children
import app.locale.LocaleUtils
import app.navigation.ActivityRedirect
import com.evbetro.uicomponents.view.SettingItemRadio
import java.util.Locale

/**
 * When a radio button is selected.
 */
class LanguageSelectAction(
    val picker: LanguagePickerView,
    val radio: SettingItemRadio,
    val languageSelected: Locale,
) : Runnable {
    override fun run() {
        val parent = radio.parent as ViewGroup
        val text = radio.settingText

        for (child in parent.children) {
            val button = child as SettingItemRadio
            button.isChecked = button.settingText == text
        }
        LocaleUtils.setAppLocale(picker.context, languageSelected)

        var context: Context = picker.context
        var activity: ComponentActivity? = null
        // Unwraps ContextWrapper layers until a ComponentActivity is found. If none turns up, as
        // with an application context, no restart happens, but the locale has already been set.
        while (context is ContextWrapper) {
            if (context is ComponentActivity) {
                activity = context
                break
            }
            context = context.baseContext
        }
        if (activity != null) {
            ActivityRedirect.restartActivity(activity)
        }
    }
}
