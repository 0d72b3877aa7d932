// Stand-in for the zipoapps PremiumHelper SDK's RateHelper (minified f): no rate UI is shown; each call hands the
// callback it is given on at once, with the UI it showed (NONE).
package com.zipoapps.premiumhelper.ui.rate

import android.app.Activity
import androidx.fragment.app.FragmentManager
import bi.SettingsStore
import com.zipoapps.premiumhelper.Preferences

class f_2(@JvmField val a: SettingsStore, @JvmField val b: Preferences) {
    enum class b_2 { VALIDATE_INTENT, ALL, NONE }

    enum class c_2 { DIALOG, IN_APP_REVIEW, NONE }

    /** Told which rate UI was shown. */
    interface a_2 {
        fun a(reviewUiShown: c_2)
    }

    /** Shows the rate dialog: none. */
    fun f(fragmentManager: FragmentManager, theme: Int, source: String, listener: a_2?) {
        listener?.a(c_2.NONE)
    }

    companion object {
        /** Shows the rate dialog on exit: none. */
        fun d(activity: Activity, listener: a_2?) {
            listener?.a(c_2.NONE)
        }

        /** Starts the in-app review: none, so onDone runs at once. */
        fun e(activity: Activity, onDone: (() -> Unit)?) {
            onDone?.invoke()
        }
    }
}
