/*
 * Top-level helpers that each take the shared instance from d_2.a_2.a() and forward a call to it.
 * They cover preloading, the delayed happy-moment coroutine, settings access, a guarded
 * interstitial display and event logging. @file:JvmName fixes the class name that Java callers see
 * as AdsHelperKt.
 */
@file:JvmName("AdsHelperKt")

package premium.ads

import androidx.lifecycle.lifecycleScope
import timber.log.Timber
import Zh.n_2
import kotlinx.coroutines.launch
import app.compat2.isHomeAppDefault
import bi.SettingsStore
import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.c_2
import com.zipoapps.premiumhelper.d_2

/**
 * Reading tag before anything assigns it throws UninitializedPropertyAccessException.
 */
lateinit var tag: String

fun preloadAds() {
    d_2.a_2.a().g()
}

fun onHappyMoment(activity: AppCompatActivity) {
    Timber.d("onHappyMoment: Activity=%s", activity.javaClass.simpleName)
    val premiumHelper = d_2.a_2.a()
    // The flag is set before the coroutine launches, so it is already true when the delayed block
    // runs.
    premiumHelper.n.i = true
    // Runs the happy moment flow in the activity's scope after a 500 ms delay
    activity.lifecycleScope.launch(block = n_2(500, premiumHelper, activity, -1, null, null))
}

fun getPremiumSettings(): SettingsStore = d_2.a_2.a().i

fun showInterstitialAd2(activity: Activity) {
    Timber.d("InterstitialAd: showInterstitialAd(): Activity=%s", activity.javaClass.simpleName)
    // Both checks return before d_2.m is reached, so when either holds, no call is made for this
    // activity.
    if (c_2.b()) {
        return
    }

    if (activity.isHomeAppDefault) {
        return
    }

    d_2.m(d_2.a_2.a(), activity, null, false, 16)
}

/**
 * Forwards the event name unchanged to j.q on the shared instance.
 */
fun logEvent(event: String) {
    d_2.a_2.a().j.q(event)
}
