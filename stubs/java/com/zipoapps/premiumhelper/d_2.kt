// Stand-in for the zipoapps PremiumHelper SDK's main singleton (PremiumHelper, minified d): no billing and no ads.
// It answers unpaid, shows no ad, keeps the configuration it is given and hands every callback on at once.
package com.zipoapps.premiumhelper

import android.app.Activity
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import bi.SettingsStore
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.zipoapps.premiumhelper.ui.rate.f_2

class d_2(application: Application, @JvmField val configuration: PremiumHelperConfiguration) {
    /** Preferences of the SDK (rate intent, flags). */
    @JvmField val h = Preferences(application)
    /** Configuration: the builder's values, else the defaults the callers name. */
    @JvmField val i = SettingsStore(configuration)
    @JvmField val j = Analytics()
    @JvmField val n = RelaunchCoordinator()
    @JvmField val o = f_2(i, h)
    @JvmField val q = ConsentManager()
    @JvmField val z = ExitAds()

    /** Consent settings are available: no consent form here. */
    fun h(): Boolean = false

    /** Preloads ads: none. */
    fun g() {}

    /** Shows the interstitial that follows an action: none, so onDone runs at once. */
    fun l(activity: Activity, onDone: (() -> Unit)?) {
        onDone?.invoke()
    }

    companion object a_2 {
        @JvmField val C: a_2 = this
        @JvmField var E: d_2? = null

        /** The instance that RatioApplication made; fails like the SDK before it is made. */
        fun a(): d_2 = E ?: throw IllegalStateException("PremiumHelper is not initialized. Please call initialize() first.")

        /** Starts the instance: nothing to fetch. */
        @JvmStatic fun e(premiumHelper: d_2) {}

        /** Shows the paywall for a source: no billing, nothing is shown. */
        @JvmStatic fun n(premiumHelper: d_2, source: String) {}

        /** Shows an interstitial: no ad; the no-ad path of the caller runs. */
        @JvmStatic fun m(premiumHelper: d_2, activity: Activity, callback: Any?, delayed: Boolean, flags: Int) {}
    }
}

/** The SDK's stored flags; implements the value lookup that bi.a_2.a_3 reads. */
class Preferences(context: android.content.Context) : bi.a_2 {
    private val prefs = context.getSharedPreferences("premium_helper_data", android.content.Context.MODE_PRIVATE)

    override fun value(key: String): String? = prefs.all[key]?.toString()

    /** Stores the rate intent ("positive"/"negative"). */
    fun l(intent: String) = prefs.edit().putString("rate_intent", intent).apply()

    fun m(value: Boolean, key: String) = prefs.edit().putBoolean(key, value).apply()
}

/** Analytics of the SDK: no analytics service; events are dropped. */
class Analytics {
    fun q(event: String) {}
    fun i(source: Any?) {}
    fun m(source: String, sku: String) {}
}

/** Flags of the relaunch and happy-moment flows. */
class RelaunchCoordinator {
    @JvmField var g = false
    @JvmField var h = false
    @JvmField var i = false
}

/** Consent form: none to show. */
class ConsentManager {
    fun i(activity: AppCompatActivity) {}
}

/** Exit ads on the main activity's back press: none, so the activity may close. */
class ExitAds {
    fun i(activity: Activity): Boolean = true
}

/** An offer of the relaunch paywall. */
class Offer(@JvmField val sku: String) {
    fun a(): String = sku
}
