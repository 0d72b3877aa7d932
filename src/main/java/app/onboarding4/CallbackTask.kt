/*
 * Runs one of two deferred actions chosen by kind. Kind 0 treats target as the onboarding language
 * fragment and locale as a Locale, applies it to the hosting onboarding activity, then restarts
 * that activity. Any other kind passes both values to rf_2.f.
 */
package app.onboarding4

import com.daldatia.ui.onboarding.RatioOnboarding
import com.yandex.mobile.ads.impl.m3_2
import com.yandex.mobile.ads.impl.rf_2
import localization.LocaleUtils
import navigation.ActivityRedirect
import java.util.Locale
import utils.ActivityUtils

class CallbackTask(
    val kind: Int,
    val target: Any,
    val locale: Any
) : Runnable {
    override fun run() {
        val arg = this.locale
        val fragment = this.target
        when (this.kind) {
            0 -> {
                val locale = arg as Locale
                val context = (fragment as OnboardingLanguageFragment).context
                // If the fragment has no context, the null result fails the cast and throws.
                val activity = context?.let { ActivityUtils.findActivity(it) } as RatioOnboarding

                // Update the activity to the new locale
                LocaleUtils.applyLocale(activity, locale)

                // The restart comes after applyLocale, so the activity restarts with the new
                // locale already applied.
                ActivityRedirect.restart(activity)
            }

            else -> rf_2.f(fragment as rf_2, arg as m3_2)
        }
    }
}
