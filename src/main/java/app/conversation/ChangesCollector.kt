/*
 * Keeps the conversation screen in step with a stream of merged conversation data while the owner
 * is at least started, filling the content view's merged-entity view, title, avatar and
 * messaging-services container from each entity.
 */
package app.conversation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.binding.TwoViewsBinding
import app.merged.ConversationAndTags
import app.tree.TreeConversationManager
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository
import com.evbetro.bllocjavatree.ui.sections.conversation.ConversationView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun ChangesCollector(
    owner: LifecycleOwner,
    flow: Flow<ConversationAndTags?>,
    conversationFragment: ConversationFragment,
    state: TreeConversationManager,
    viewHolder: TwoViewsBinding
) {
    // The call suspends until the owner is destroyed; collection restarts on each return to
    // STARTED and is cancelled when the owner stops.
    owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collectLatest { currentConversation ->
            // A null emission falls back to loading the merged entity from the tree state.
            (currentConversation
                ?: conversationFragment.loadMergedEntity(state))?.let { mergedEntity ->
                val conversations = mergedEntity.entities
                // With no entity from either source the view stays unchanged; the cast throws if
                // contentView is not a ConversationView.
                with(viewHolder.contentView as ConversationView) {
                    mergedEntityView.setMergedEntityWithConversations(mergedEntity)
                    titleView.text = mergedEntity.conversation.displayName()
                    ConversationsRepository.loadAvatar(avatarView, mergedEntity.conversation)

                    updateMessagingServicesContainer(
                        mergedEntity.conversation.id,
                        conversations
                    )
                }
            }
        }
    }
}
