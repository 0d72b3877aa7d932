/*
 * Adapts a flow of nullable conversation entities into a flow of their flag values, passing null
 * through whenever the entity is null.
 */
package app.tree

import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConversationFlagMapFlow(private val source: Flow<ConversationEntity?>) :
    Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) = source.collect {
        collector.emit(it?.flag)
    }
}
