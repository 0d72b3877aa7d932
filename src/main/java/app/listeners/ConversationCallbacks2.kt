/*
 * Gathers six callback interfaces around one untyped target. Each override casts target to the
 * single type its callback needs, so an instance works only through the interface that matches
 * what it was built with, and any other call throws ClassCastException.
 */
package app.listeners

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.Log
import animation.ColorFilterProvider
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository
import com.evbetro.bllocjavatree.ui.sections.conversation.ConversationSwitchView
import com.evbetro.bllocjavatree.ui.sections.conversation.settings.UserSettingsButton
import com.evbetro.bllocjavatree.ui.sections.conversation.settings.UserSettingsView
import com.vanniktech.emoji.listeners.OnEmojiPopupDismissListener
import events.ListenerDispatcher
import kotlin.jvm.internal.Ref
import player.PlayerApi
import player.PlayerImpl
import result.ResultCallback
import state.AnimatedState

class ConversationCallbacks2(private val target: Any) : OnEmojiPopupDismissListener, ColorFilterProvider, ListenerDispatcher.Event<PlayerApi.Listener>, ResultCallback<Any?>, ConversationSwitchView.OnBtnClickedListener, UserSettingsButton.OnCheckedChangeListener {
    /**
     * Metadata is read from the relay's outer object when the event is dispatched, not captured
     * earlier.
     */
    override fun invoke(listener: PlayerApi.Listener) = listener.onMediaMetadataChanged((target as PlayerImpl.EventRelay).outer.mediaMetadata)
    /**
     * Builds a new filter on each call from the IntRef's current color; SRC_ATOP keeps the alpha
     * of the drawn pixels.
     */
    override fun getValue(): PorterDuffColorFilter = PorterDuffColorFilter((target as Ref.IntRef).element, PorterDuff.Mode.SRC_ATOP)
    /**
     * The state's value must be a one-argument function, and the result is passed to it unchanged.
     */
    override fun onActivityResult(result: Any?) { ((target as AnimatedState<*>).value as (Any?) -> Unit).invoke(result) }
    override fun onEmojiPopupDismiss() { Log.d((target as KeyboardManager).tag, "setOnEmojiPopupDismissListener") }

    override fun onCheckedChanged(checked: Boolean) {
        val entity = (target as UserSettingsView).currentEntity
        // Toggles the favorite whatever the checked flag says; a null entity skips the call.
        if (entity != null) ConversationsRepository.getInstance(target.getContext()).toggleFavorite(entity)
    }
}
