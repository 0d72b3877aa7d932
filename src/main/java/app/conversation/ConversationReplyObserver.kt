/*
 * Shows the conversation's reply preview for each emitted media item while the owner is started,
 * and hides it when the flow emits null.
 */
package app.conversation

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.binding.TwoViewsBinding
import app.media.MediaItem
import com.evbetro.bllocjavatree.ui.sections.conversation.ConversationView
import kotlinx.coroutines.flow.Flow

class ConversationReplyObserver(
    private val owner: LifecycleOwner,
    private val flow: Flow<MediaItem?>,
    private val binding: TwoViewsBinding
) {

    suspend fun observe() {
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { replyInfo ->
                with(binding.contentView as ConversationView) {
                    replyView.visibility = if (replyInfo != null) View.VISIBLE else View.GONE
                    // The item is passed on even when it is null, so the reply view gets the
                    // cleared state as well as being hidden.
                    replyView.setReplyInfo(replyInfo)
                }
            }
        }
    }
}
