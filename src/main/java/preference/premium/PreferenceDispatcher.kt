/*
 * Holds two untyped values that each interface method casts differently. A preference click reads
 * them as a PremiumPreference and a Context. onEvent forwards the event to both as listeners.
 * onActivityCreated passes both, with the activity, to a static call.
 */
package preference.premium

import android.app.Activity
import android.content.Context

import androidx.preference.Preference

import analytics.Analytics
import callbacks.Event
import callbacks.EventSource

import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity
import com.zipoapps.premiumhelper.ui.preferences.PremiumPreference

class PreferenceDispatcher(
    val first: Any?,
    val second: Any?,
) : EventSource.Listener,
    com.applovin.impl.sdk.utils.b_2.a_2,
    Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        val premiumPreference = this.first as PremiumPreference
        val context = this.second as Context
        // When F() is false, the click goes to R's onPreferenceClick, and reports unhandled if R
        // is null.
        return if (!premiumPreference.F()) {
            premiumPreference.R?.onPreferenceClick(preference) ?: false
        } else {
            // The call is made only for an Activity context. The source string joins the
            // PREFERENCE offer source and m with an underscore. Either way, the click counts as
            // handled.
            if (context is Activity) {
                com.zipoapps.premiumhelper.d_2.n(
                    com.zipoapps.premiumhelper.d_2.a_2.a(),
                    "${Analytics.OfferSource.PREFERENCE}_${premiumPreference.m}"
                )
            }
            true
        }
    }

    /**
     * Dispatches to first, then to second. If the first listener throws, the second is not
     * reached.
     */
    override fun onEvent(event: Event) {
        (first as EventSource.Listener).onEvent(event)
        (second as EventSource.Listener).onEvent(event)
    }

    /**
     * Casts both stored values and the activity to the types the static call requires. A mismatch
     * throws ClassCastException.
     */
    override fun onActivityCreated(activity: Activity) {
        com.applovin.impl.mediation.debugger.ui.a.d_2.b(
            this.first as com.applovin.impl.mediation.debugger.b.a.a_2,
            this.second as com.applovin.impl.sdk.o_2,
            activity as MaxDebuggerAdUnitWaterfallsListActivity
        )
    }
}
