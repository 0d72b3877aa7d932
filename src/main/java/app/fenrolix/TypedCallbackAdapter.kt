/*
 * Implements many small callback, validator and factory interfaces in one class, with kind
 * choosing the variant where a method has several. accepts checks a number's range, isValid checks
 * a list's minimum size, and invoke calls onRenderedFirstFrame on a listener except for kind 11,
 * which only casts it. fromBundle rebuilds a clipping entry from bundle values, and extract
 * reports the app's installer package. The two objects after the class only forward fromBundle to
 * static helpers.
 */
package app.fenrolix

import analytics.PlaybackAnalyticsListener
import android.content.Context
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import checks.Checks
import com.google.firebase.FirebaseCommonRegistrar
import com.yandex.mobile.ads.impl.bl0
import com.yandex.mobile.ads.impl.i91
import com.yandex.mobile.ads.impl.lr1
import com.yandex.mobile.ads.impl.ri_2
import com.yandex.mobile.ads.impl.ua_2
import com.yandex.mobile.ads.impl.x50
import com.yandex.mobile.ads.impl.zu
import playback.BundleConvertible
import playback.MediaEntry
import registry.ContextValueExtractor
import registry.ValueValidator
import util.ListenerList
import validation.ListConstraint

class TypedCallbackAdapter(val kind: Int) : ContextValueExtractor, ValueValidator, ListConstraint.Check,
    ActivityResultCallback<ActivityResult>, BundleConvertible.Factory, ListenerList.Event, bl0.a_2, bl0.b_2 {

    /**
     * Ignores every argument and fixes kind at 11.
     */
    constructor(
            eventInfo: PlaybackAnalyticsListener.EventInfo,
            name: String,
            elapsedMs: Long,
            durationMs: Long,
    ) : this(11)

    override fun a(item: Any?, value: x50) {
        zu.n(item as ua_2, value)
    }

    override fun extract(context: Context): String {
        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
        // Returns an empty string when the platform reports no installer.
        return if (installerPackageName != null) FirebaseCommonRegistrar.a(installerPackageName) else ""
    }

    override fun fromBundle(bundle: Bundle): BundleConvertible {
        val builder = MediaEntry.Clipping.Builder()
        // Keys are field indices written in base 36, so fields 0 to 4 use keys "0" to "4"; a
        // missing start reads as 0.
        val startPositionMs = bundle.getLong(0.toString(36), 0L)
        Checks.checkArgument(startPositionMs >= 0L)
        builder.startPositionMs = startPositionMs
        // Long.MIN_VALUE is both the default and the only negative end allowed.
        val endPositionMs = bundle.getLong(1.toString(36), Long.MIN_VALUE)
        Checks.checkArgument(endPositionMs == Long.MIN_VALUE || endPositionMs >= 0L)
        builder.endPositionMs = endPositionMs
        builder.relativeToLiveWindow = bundle.getBoolean(2.toString(36), false)
        builder.relativeToDefaultPosition = bundle.getBoolean(3.toString(36), false)
        builder.startsAtKeyFrame = bundle.getBoolean(4.toString(36), false)
        return builder.build()
    }

    /**
     * Kinds 3 and 6 take a Double in [0.0, 1.0], kind 5 any non-negative Double, and other kinds a
     * non-negative Long. For example, kind 3 accepts 0.5 but not 1.5, and a value of the wrong
     * boxed type throws.
     */
    override fun accepts(value: Any?): Boolean = when (kind) {
        2 -> (value as Long) >= 0L
        3 -> {
            val doubleValue = value as Double
            doubleValue >= 0.0 && doubleValue <= 1.0
        }
        5 -> (value as Double) >= 0.0
        6 -> {
            val doubleValue = value as Double
            doubleValue >= 0.0 && doubleValue <= 1.0
        }
        else -> (value as Long) >= 0L
    }

    override fun invoke(listener: Any?) {
        when (kind) {
            11 -> {
                // Only the listener type is checked; nothing is reported to it.
                listener as PlaybackAnalyticsListener
            }
            else -> (listener as i91.b_2).onRenderedFirstFrame()
        }
    }

    /**
     * A one-element list passes only for kind 1.
     */
    override fun isValid(list: List<*>): Boolean = when (kind) {
        1 -> list.size >= 1
        else -> list.size >= 2
    }

    override fun onActivityResult(result: ActivityResult) {
        // The result is ignored.
    }
}

object AppLovinBundleCreator : com.applovin.exoplayer2.g_2.a_2 {
    override fun fromBundle(bundle: Bundle): com.applovin.exoplayer2.g_2 {
        return com.applovin.exoplayer2.p_2.b(bundle)
    }
}

object YandexBundleCreator : ri_2.a_2 {
    override fun fromBundle(bundle: Bundle): ri_2 {
        return lr1.d(bundle)
    }
}
