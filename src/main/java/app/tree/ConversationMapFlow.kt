/*
 * Maps each merged conversation record to one conversation entity. It picks the member whose id
 * equals the merged entity's active conversation id, else the only member when there is exactly
 * one, else null.
 */
package app.tree

import app.db.ConversationAndTags
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConversationMapFlow(private val source: Flow<ConversationAndTags?>) :
    Flow<ConversationEntity?> {
    override suspend fun collect(collector: FlowCollector<ConversationEntity?>) =
        source.collect(ConversationMapCollector(collector))

    class ConversationMapCollector(private val downstream: FlowCollector<ConversationEntity?>) :
        FlowCollector<ConversationAndTags?> {
        override suspend fun emit(value: ConversationAndTags?) {
            var conv = value?.conversations?.firstOrNull { it.id == value.mergedEntity.activeConversationId }
            // Example: active id 7 with a list holding only id 3 emits entry 3, while two entries
            // that don't match 7 emit null.
            if (conv == null && value?.conversations?.size == 1) conv = value.conversations[0]
            downstream.emit(conv)
        }
    }
}
