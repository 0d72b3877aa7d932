/*
 * Re-subscribes to the database flow for the merged entity of the given record and forwards its
 * updates to the collector; a null record queries id 0.
 */
package app.tree

import app.db.ConversationAndTags
import kotlinx.coroutines.flow.FlowCollector

internal class ConversationRecordFlatMap(private val manager: TreeConversationManager) {
    suspend operator fun invoke(
        coll: FlowCollector<ConversationAndTags?>,
        it: ConversationAndTags?
    ) {
        manager.conversationsRepository.dao.getMergedEntityByIdFlow(it?.mergedEntity?.id ?: 0L).collect(coll)
    }
}
