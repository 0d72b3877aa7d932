/*
 * Exposes, for the id in selectedConversationId, its tag and a conversation list with hidden
 * conversations removed and the rest sorted newest first. transformLatest turns each id into a
 * repository flow and cancels the previous query when the id changes. Two Flow and FlowCollector
 * pairs adapt that stream: one passes on only non-null tags, and the other filters and sorts each
 * conversation list.
 */
package app.tree

import K.MappedFlow
import N3.Conversation
import O3.Tag
import O3.TagWithConversations
import android.app.Application
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

class TreeTagManager(app: Application) {
    /**
     * Starts at 0, so the flows query id 0 until another id is set.
     */
    val selectedConversationId = MutableStateFlow(0L)
    val database = ConversationsRepository.getInstance(app)

    @kotlinx.coroutines.ExperimentalCoroutinesApi
    private val conversationWithTagsFlow = selectedConversationId
        .transformLatest { conversationId -> emitAll(database.dao.getTagWithConversations(conversationId).flowOn(Dispatchers.IO)) }

    @kotlinx.coroutines.ExperimentalCoroutinesApi
    val entityFlow = MergedEntityFlow(conversationWithTagsFlow)

    @kotlinx.coroutines.ExperimentalCoroutinesApi
    val tagsFlow = TagsFlow(MappedFlow(conversationWithTagsFlow, 1))

    // Newest message first; conversations without a timestamp compare as equal.
    private object TimestampOrder {

        // For example, timestamps 100 and 200 put the 200 conversation first, because b is
        // compared to a. A null timestamp on either side returns 0, leaving that pair's relative
        // order to the sort.
        val TIMESTAMP_ORDER = { a: Conversation, b: Conversation ->
            if (a.lastMessageTimestamp == null || b.lastMessageTimestamp == null) 0
            else b.lastMessageTimestamp compareTo a.lastMessageTimestamp
        }
    }

    class TagsFlow(val source: Flow<TagWithConversations>) : Flow<List<Conversation>> {
        override suspend fun collect(collector: FlowCollector<List<Conversation>>) {
            source.collect(TagsMapCollector(collector))
        }
    }

    class TagsMapCollector(private val collector: FlowCollector<List<Conversation>>) : FlowCollector<TagWithConversations> {
        override suspend fun emit(value: TagWithConversations) {
            // Drops hidden conversations and sorts the rest in place.
            val list: MutableList<Conversation> = value.mergedConversations
            list.removeAll { it.isHidden }
            // The sort is applied to the list taken from value and emitted as is.
            list.sortWith { a, b -> TimestampOrder.TIMESTAMP_ORDER(a, b) }
            collector.emit(list)
        }
    }

    class MergedEntityFlow(val source: Flow<TagWithConversations?>) : Flow<Tag> {
        override suspend fun collect(collector: FlowCollector<Tag>) {
            source.collect(MergedEntityCollector(collector))
        }
    }

    class MergedEntityCollector(private val collector: FlowCollector<Tag>) : FlowCollector<TagWithConversations?> {
        override suspend fun emit(value: TagWithConversations?) {
            // Null values and values with a null tag are dropped, so collectors never receive
            // null.
            val a2 = value?.tag
            if (a2 != null) collector.emit(a2)
        }
    }

}
