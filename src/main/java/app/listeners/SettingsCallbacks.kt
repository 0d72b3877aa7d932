/*
 * One class serves five callback interfaces over an untyped target. Each override casts target to
 * the single type it needs, so only the interface matching the target can be called without a
 * ClassCastException.
 */
package app.listeners

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.Log
import android.view.Display
import animation.ColorFilterProvider
import com.applovin.exoplayer2.m.m_2
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository
import com.evbetro.bllocjavatree.ui.sections.conversation.settings.UserSettingsButton
import com.evbetro.bllocjavatree.ui.sections.conversation.settings.UserSettingsView
import com.vanniktech.emoji.listeners.OnSoftKeyboardOpenListener
import events.ListenerDispatcher
import kotlin.jvm.internal.Ref
import player.PlayerApi
import subtitles.SubtitleCues

class SettingsCallbacks(private val target: Any) : OnSoftKeyboardOpenListener, ColorFilterProvider, ListenerDispatcher.Event<PlayerApi.Listener>, m_2.b_2.a_2, UserSettingsButton.OnCheckedChangeListener {
    /**
     * The target itself is the cue list handed to each listener.
     */
    override fun invoke(listener: PlayerApi.Listener) = listener.onCues(target as SubtitleCues)
    /**
     * The keyboard height is ignored and only a debug line is logged.
     */
    override fun onKeyboardOpen(keyboardHeight: Int) = Unit.also { Log.d((target as KeyboardManager).tag, "Opened soft keyboard") }
    override fun getValue(): PorterDuffColorFilter = PorterDuffColorFilter((target as Ref.IntRef).element, PorterDuff.Mode.SRC_ATOP)
    override fun onDefaultDisplayChanged(display: Display?) = m_2.a(target as m_2, display)

    override fun onCheckedChanged(checked: Boolean) {
        val entity = (target as UserSettingsView).currentEntity
        if (entity != null) {
            // Checked maps to -1 and unchecked to the current epoch milliseconds, and that value
            // is passed along with the entity id; a null entity loads nothing.
            val muteState: Long = if (checked) -1 else System.currentTimeMillis()
            ConversationsRepository.getInstance(target.getContext()).loadConversation(entity.id, muteState)
        }
    }
}
