/*
 * Adapts one untyped target object to several callback interfaces by casting it, in each method,
 * to the type that callback needs. A given instance therefore serves only the callbacks that match
 * its target's real type. Any other call throws ClassCastException.
 */
package app.callbacks4

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import com.evbetro.bllocjavatree.ui.headerview.HeaderView
import com.evbetro.bllocjavatree.ui.sections.mainscreen.MainScreenView
import com.monetization.ads.exo.offline.e_2
import com.yandex.mobile.ads.impl.oj_2
import extractor.SeekSearch
import extractor.StreamMetadata
import kotlinx.coroutines.launch
import mediautil.EventListeners
import mediautil.MediaMath
import player.PlaybackState
import player.PlayerEvents
import scheduling.PendingWork
import sync.SyncGuard

class CompositeCallbacks(
    @JvmField val target: Any
) : SyncGuard.Section, EventListeners.Event, oj_2.a_2, SeekSearch.TimestampConverter, Preference.OnPreferenceClickListener, HeaderView.HeightListener {
    override fun onPreferenceClick(it: Preference): Boolean {
        val context = target as Context
        com.zipoapps.premiumhelper.c_2.a()
        // Returns true, marking the click handled, even when the context is not an
        // AppCompatActivity and no work is launched.
        val activity = context as? AppCompatActivity ?: return true

        activity.lifecycleScope.launch {
            handlePreferenceClick(context)
        }

        return true
    }

    override fun execute(): Any? = (target as PendingWork).perform()

    override fun a(contentLength: Long, bytesDownloaded: Long, newBytesDownloaded: Long) {
        e_2.a(target as e_2, contentLength, bytesDownloaded, newBytesDownloaded)
    }

    override fun onHeightChanged(headerHeight: Int) {
        (target as MainScreenView).let { itV ->
            val height = if (itV.headerView.getVisibility() != View.GONE) itV.headerView.getHeight() else 0
            itV.headerSizeListener?.onHeaderSize(height)
        }
    }

    override fun invoke(playerChangeListener: Any?) {
        (playerChangeListener as PlayerEvents.Listener).apply {
            val state = target as PlaybackState
            onLoadingChanged(state.isLoading)
            onIsLoadingChanged(state.isLoading)
        }
    }

    override fun timeUsToTargetTime(us: Long): Long {
        (target as StreamMetadata).apply {
            // Microseconds become a sample index, bounded by 0 and totalSamples - 1 through
            // MediaMath.clamp; for example 500000 us at 44100 Hz gives 22050.
            return MediaMath.clamp((us * sampleRate) / 1000000L, 0L, totalSamples - 1L)
        }
    }
}
