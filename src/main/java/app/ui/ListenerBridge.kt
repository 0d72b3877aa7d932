/*
 * Adapts one owner object to several listener interfaces, casting owner to the type each callback
 * needs.
 */
package app.ui

import android.util.Log
import app.compat.MediaHelpers
import app.conversation.ChatHost
import app.emoji.EmojiInputController
import app.mainscreen.TileFilter
import app.messages.Conversation
import bd.k0_2
import com.vanniktech.emoji.listeners.OnEmojiPopupShownListener

class ListenerBridge(@JvmField val owner: Any) : SelectionHost.Callback, TileFilter, Yd.n_2.a_2, OnEmojiPopupShownListener {

    override fun test(conversation: Conversation?): Boolean {
        val chatHost = owner as ChatHost
        // A null conversation, a missing chat session and a missing selection all give false.
        return conversation?.let {
            val id = it.id
            MediaHelpers.findChatSession(chatHost)?.selection?.isSelected(id)
        } ?: false
    }

    /**
     * Passes the video-size change on to the callback, with owner as its argument.
     */
    override fun invoke(p0: Any?) {
        (p0 as k0_2.c_2).onVideoSizeChanged(owner as Zd.r_2)
    }

    override fun onEmojiPopupShown() {
        val host = owner as EmojiInputController
        // Only logs under the host's tag.
        Log.d(host.logTag, "setOnEmojiPopupShownListener")
    }
}
