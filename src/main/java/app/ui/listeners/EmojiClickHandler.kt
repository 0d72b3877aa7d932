/*
 * One object serving three callback interfaces, each casting the shared target to its own type.
 * Progress updates animate the holder's counter and cancel its pending task. Emoji clicks only log
 * under the picker's tag. Media clicks publish the item to the manager's pendingSearch.
 */
package app.ui.listeners

import android.util.Log
import app.conversationlist.ConversationListAdapter
import app.emoji.EmojiPicker
import app.media.MediaItem
import app.tree.TreeConversationManager
import com.vanniktech.emoji.EmojiImageView
import com.vanniktech.emoji.emoji.Emoji
import com.vanniktech.emoji.listeners.OnEmojiClickListener
import ui.animation.CounterAnimator
import ui.animation.ProgressListener

class EmojiClickHandler(private val target: Any) : ProgressListener,
    ConversationListAdapter.MediaClickListener, OnEmojiClickListener {

    override fun onProgress(progress: Long) {
        val viewHolder = target as PackageInfo
        val counterView = viewHolder.counterView
        // The tint flag is a shared static on CounterAnimator, so clearing it also affects later
        // animations started elsewhere.
        CounterAnimator.animateTint = false
        CounterAnimator.animateCounter(
            counterView,
            0f,
            13f,
            progress,
            200L
        )
        // The task is cancelled with interruption allowed, after the animation has already
        // started.
        viewHolder.pendingTask.cancel(true)
    }

    override fun onEmojiClick(emojiImageView: EmojiImageView, emoji: Emoji) {
        Log.d(
            (target as EmojiPicker).tag,
            "Clicked on emoji"
        )
    }

    override fun onMediaClick(mediaItem: MediaItem) {
        val manager = target as TreeConversationManager
        manager.pendingSearch.value = mediaItem
    }
}
