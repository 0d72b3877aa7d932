/*
 * Runs one action chosen by kind on a target cast to that branch's type: finishing a merge view,
 * refreshing a playback controller, calling a method on a media source or an ad loader,
 * re-enabling a ClickBlocker, or sharing the stored memory log through a share chooser.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import com.daldatia.ui.main.settings.devs.SettingsDevs
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import playback.PlaybackController
import playback.PlaybackSession
import ui.ClickBlocker
import util.Notifier

class ShareLogRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                target as MergeConversationsView
                target.notifyDone()
            }

            1 -> {
                // The target must be both a PlaybackSession.Callback and a PlaybackController,
                // because it is cast to each in turn.
                target as PlaybackSession.Callback
                (target as PlaybackController).refresh()
            }

            2 -> {
                target as SsMediaSource
                target.u()
            }

            3 -> {
                target as ClickBlocker
                // Clearing the flag lets the ClickBlocker accept clicks again.
                target.blocked = false
            }

            4 -> com.vungle.ads.internal.load.c_2.a(target as com.vungle.ads.internal.load.c_2)

            else -> {
                target as SettingsDevs
                val sendIntent = Intent(Intent.ACTION_SEND)
                Notifier(target.context).show("Sharing logs")
                val shareBody: String?
                sendIntent.type = "text/plain" // Set the MIME type for text
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Memory report")
                // The log comes from the "RatioMemoryReporter" preferences under "log"; if it is
                // missing, an empty body is shared. The notifier is shown before the chooser
                // opens.
                shareBody = target.context.getSharedPreferences(
                    "RatioMemoryReporter",
                    Context.MODE_PRIVATE
                )
                    .getString("log", "")
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                target.context?.startActivity(Intent.createChooser(sendIntent, "Share using"))
            }
        }
    }
}
