/*
 * Deferred actions. Kind 0 unmerges a merged conversation and fades out the merge view's controls,
 * kind 1 forwards a video size to a dispatcher's listener, kind 2 delegates to bh_2.b, and any
 * other kind launches an app shortcut.
 */
package app.callbacks

import android.util.Log
import app.callbacks4.ThrottledPreferenceClickListener
import app.conversations.MergedConversation
import app.shortcuts.AppShortcut
import app.shortcuts.ShortcutLauncher
import app.mainlist.viewholder.TileExpandedViewHolder
import com.yandex.mobile.ads.impl.bh_2
import com.yandex.mobile.ads.impl.z5_2

// Runs one of several deferred actions on a target and an extra argument; [kind] selects which one.
class MessageActionRunnable(val kind: Int, val target: Any, val extra: Any) : Runnable {
    override fun run() {
        val d = target
        val e = extra
        when (kind) {
            0 -> {
                val target = d as MergeConversationsView
                val database = target.database
                Log.v("MessagesRepository", "attemptUnmerge:")
                // loadMergeData receives the merged conversation and a listener bound to the same
                // database.
                database.loadMergeData(e as MergedConversation, ThrottledPreferenceClickListener(database, e))
                // Buttons and status text each fade out over 200 ms. After its fade,
                // ViewUpdateRunnable kind 0 sets new status text and fades it back in, and
                // MergeViewRunnable kind 0 runs after the buttons finish.
                target.buttonsLayout.animate().alpha(0f).setDuration(200L)
                    .withEndAction(MergeViewRunnable(target, 0))
                target.statusText.animate().alpha(0f).setDuration(200L)
                    .withEndAction(ViewUpdateRunnable(target, 0))
            }
            1 -> {
                val dispatcher = d as Zd.q_2.a_2
                dispatcher.b.onVideoSizeChanged(e as Zd.r_2)
            }
            2 -> bh_2.b(d as bh_2, e as z5_2)
            else -> {
                val viewHolder = e as TileExpandedViewHolder
                val shortcut = d as AppShortcut
                // The view holder supplies only the Context used to launch the shortcut by its id.
                ShortcutLauncher.launch(shortcut.shortcutId, viewHolder.itemView.context)
            }
        }
    }
}
