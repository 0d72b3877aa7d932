/*
 * Builds the language settings list. It inflates its layout, makes sure the required views exist,
 * and then fills the language container with one radio item per supported locale. Items are sorted
 * by their lowercased display name, and the item whose locale equals the current locale starts
 * checked. Each item's action is a LanguageSelectAction bound to this picker, that item and its
 * locale.
 */
package app.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.evbetro.uicomponents.old.customviews.ThemeableTextView
import com.evbetro.uicomponents.view.SettingItemRadio
import com.google.android.play.core.appupdate.d_2
import app.locale.LocaleUtils
import java.util.Locale
import Xk.l_2

class LanguagePickerView(context: Context) : ConstraintLayout(context, null, 0) {
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_activity_settings_language, this)
        // The title view is looked up only so that a missing ID fails at once with
        // NullPointerException; the result is discarded.
        d_2.b(R.id.themeable_textview, this) as ThemeableTextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.themeable_textview))

        (d_2.b(R.id.dynamic_language_selection, this) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.dynamic_language_selection))).apply {
            // Clearing first leaves the container holding only the generated SettingItemRadio
            // items, and LanguageSelectAction relies on this when it casts every sibling to that
            // type.
            removeAllViews()
            getLanguagesSupported().forEach {
                addView(it)
            }
        }
    }

    private fun getLanguagesSupported(): List<View> {
        val currentLocale = LocaleUtils.currentLocale
        return LocaleUtils.supportedLocales.sortedWith(LocaleNameComparator()).map { locale ->
            SettingItemRadio(context).apply {
                val isChecked = currentLocale == locale
                val settingText = l_2.C(LocaleUtils.getDisplayName(locale))
                val action = LanguageSelectAction(this@LanguagePickerView, this, locale)
                icon = null
                text = settingText
                this.isChecked = isChecked
                setAction(action)
            }
        }
    }

    private class LocaleNameComparator : Comparator<Locale> {
        override fun compare(a: Locale, b: Locale): Int {
            val aLang = LocaleUtils.getDisplayName(a).lowercase()
            val bLang = LocaleUtils.getDisplayName(b).lowercase()
            return compareValues(aLang, bLang)
        }
    }

    companion object
}
