/*
 * Handles a tap on a language in onboarding. The default locale is refused with a toast. Any other
 * choice hides the navigation, shows a confirmation toast, marks the matching list item as
 * selected and tells the activity. About a second later, a kind 0 CallbackTask applies the locale
 * and restarts the activity.
 */
package app.onboarding4

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.daldatia.R
import com.daldatia.ui.onboarding.RatioOnboarding
import com.daldatia.ui.onboarding.language.OnboardingLanguageItem
import localization.LocaleUtils
import java.util.Locale
import utils.ActivityUtils

class LanguageSelectTask(
    val owner: OnboardingLanguageFragment,
    val languageItem: OnboardingLanguageItem,
    val locale: Locale
) : Runnable {
    override fun run() {
        val languageItem = this.languageItem
        val fragment = owner
        val locale = this.locale

        // The default locale counts as unsupported, so the method returns before any view changes.
        if (locale == LocaleUtils.DEFAULT_LOCALE) {
            Toast.makeText(fragment.requireContext(), fragment.resources.getString(R.string.language_not_supported_message, locale.displayLanguage), Toast.LENGTH_SHORT).show()
            return
        }

        // Hide navigation
        val onboardingNavigation: View = fragment.binding.onboardingNavigation
        onboardingNavigation.visibility = View.GONE

        // locale activated message
        var displayLanguage = locale.getDisplayLanguage(locale)
        // An empty name is skipped, since indexing its first character would throw.
        if (displayLanguage.isNotEmpty()) {
            // upper case the first character of the locale name
            val firstCharUpper = displayLanguage[0].toString().let {
                if (it[0].isLowerCase()) it[0].titlecase(Locale.getDefault()) else it
            }
            displayLanguage = firstCharUpper + displayLanguage.substring(1)
        }
        Toast.makeText(fragment.requireContext(), fragment.resources.getString(R.string.language_activate_message, displayLanguage), Toast.LENGTH_SHORT).show()

        // Mark only the chosen language as selected
        val languageList = fragment.binding.languageList as ViewGroup
        // This throws if the tapped item has no language.
        val language = languageItem.language!!
        for (i in 0 until languageList.childCount) {
            // Every child of the list must be an OnboardingLanguageItem, or the cast throws.
            val childAt = languageList.getChildAt(i) ?: throw IndexOutOfBoundsException()
            val child: OnboardingLanguageItem = childAt as OnboardingLanguageItem
            val language1 = child.language
            // Items are compared by equality, so every child whose language equals the chosen one
            // is selected and every other child is cleared.
            child.setItemSelected(language1 == language)
        }

        val activity = ActivityUtils.findActivity(fragment.requireContext()) as RatioOnboarding
        activity.onLanguageSelected()

        val handler = Handler(Looper.getMainLooper())
        // The locale is applied and the activity restarted 1000 ms later on the main thread, after
        // onLanguageSelected has already run.
        handler.postDelayed(CallbackTask(0, fragment, locale), 1000L)
    }
}
