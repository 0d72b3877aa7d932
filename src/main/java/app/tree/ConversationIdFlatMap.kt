/*
 * Turns a conversation id into a stream of merged conversation records and forwards every record
 * to the given collector until that stream ends.
 */
package app.tree

import app.db.ConversationAndTags
import app.conversations.list.WelcomeConversation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class ConversationIdFlatMap(private val manager: TreeConversationManager) {
    suspend operator fun invoke(
        coll: FlowCollector<ConversationAndTags?>,
        it: Long
    ) {
        // The id -100 is matched directly and yields a fixed welcome selection, with no database
        // lookup.
        if (it == -100L) MutableStateFlow(WelcomeConversation.welcomeSelection)
        else {
            // The id is first resolved to its merged entity id; when no reference exists, -1 is
            // queried instead.
            manager.conversationsRepository.dao.getMergedEntityFlow(
                manager.conversationsRepository.dao.getMergedEntityReference(it)?.mergedEntityId ?: -1L
            )
        }.collect(coll)
    }
}
