/*
 * Adapts a target and a captured value to three callbacks, casting each to what the callback
 * needs. The section persists the captured event through the target's store. The load callback
 * links the loaded conversations to the captured tag. The click listener throttles preference
 * clicks before passing them on to the captured listener.
 */
package app.callbacks4

import androidx.preference.Preference
import app.ui2.ResultCallback
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository
import com.evbetro.bllocjavatree.data.databases.conversations.PersistConversationTask
import com.zipoapps.premiumhelper.ui.preferences.common.SafeClickPreference
import events.StoredEvent
import handlers.ActionHandler
import logging.Logger
import sync.SyncGuard
import tags.Tag
import tags.TagConversationRef
import tags.TagWithConversations
import tasks.RepositoryTask

class ThrottledPreferenceClickListener(
    @JvmField val target: Any,
    @JvmField val captured: Any
) : SyncGuard.Section,
    ConversationsRepository.OnLoadedCallback,
    Preference.OnPreferenceClickListener {

    override fun execute(): Any? =
        (target as StoreRequest)
            .store
            .persist(captured as StoredEvent)

    override fun onLoaded(conversationAndTags: TagWithConversations) {
        val repository = target as ConversationsRepository
        val tag = captured as Tag
        val tagId = tag.id
        for (conversation in conversationAndTags.conversations) {
            // Link the conversation to the tag, then update the conversation
            val ref = TagConversationRef()
            ref.tagId = tagId
            ref.conversationId = conversation.id
            repository.executor.execute(PersistConversationTask(repository, ref))
            repository.update(conversation, ResultCallback(ActionHandler(10)))
        }
        repository.executor.execute(RepositoryTask(1, repository, tag))
    }

    override fun onPreferenceClick(it: Preference): Boolean {
        (target as SafeClickPreference).run {
            // Clicks at least 1500 ms apart pass: if the last allowed click was at 10000, a click
            // at 11000 is denied, and one at 11500 goes through and resets lastClickTime.
            return if (System.currentTimeMillis() - lastClickTime >= 1500) {
                lastClickTime = System.currentTimeMillis()
                Logger.tree.log("Preference click interval is ok, click allowed & lastClickTime updated.")

                (captured as Preference.OnPreferenceClickListener).onPreferenceClick(this)
            } else {
                Logger.tree.log("Preference click is less than 1 seconds from the last click. Click denied.")
                false
            }
        }
    }
}
