/*
 * Combines the stored conversations with the active filter pills, so the list recomputes whenever
 * either one emits. An empty database list gets a single welcome item appended. With no pills,
 * every conversation passes. Otherwise a conversation is kept only if it matches every pill. The
 * combining runs on Dispatchers.Default.
 */
package conversation.list

import core.getAppComponent
import models.ConversationWithMessages
import app.tree.TreeFilterPill
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository
import app.conversations.list.WelcomeConversation
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

/**
 * ViewModel for MainList data. Ensures data persists across rotations.
 * Provides the conversation list combined with the active filters.
 */
class MainListViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Assigned once in init. Callers collect it to receive each filtered snapshot.
     */
    val mainList: Flow<List<ConversationWithMessages>>

    /** Currently active tag filters and groups. */
    val filters: MutableStateFlow<List<TreeFilterPill>> = MutableStateFlow(emptyList())

    /** Check if a conversation matches a single filter. */
    private fun matches(filter: TreeFilterPill, c: ConversationWithMessages): Boolean = when (filter) {
        is TreeFilterPill.AllPill -> true
        is TreeFilterPill.OtherPill -> c.conversation.tagIds.contains(null)
        is TreeFilterPill.ConversationTypePill -> if (filter.isGroup) c.conversation.isGroup else !c.conversation.isGroup
        is TreeFilterPill.UntaggedPill -> c.messageCount > 0
        is TreeFilterPill.TagPill -> c.tags.any { it.id == filter.tagId }
    }

    /**
     * Runs after the filters property is initialised, so combine can safely read that StateFlow.
     */
    init {
        val application = application
        val repository = ConversationsRepository.getInstance(application)
        getAppComponent(application.applicationContext)

        // The database flow drives re-emission on data changes. The filters StateFlow drives
        // re-emission on pill changes.
        val conversationsFlow: Flow<List<ConversationWithMessages>> = repository.dao.conversationsFlow()

        // Emits only after both flows have a value. The filters flow starts with an empty list, so
        // the first database emission is enough.
        mainList = combine(conversationsFlow, filters) { list, activeFilters ->
            val mutableList = list.toMutableList()

            // Checks the incoming list rather than mutableList, so the welcome item is added only
            // when the database returned nothing.
            if (list.isEmpty()) {
                // Sets the title on the shared welcomeItem object on every empty emission, before
                // adding it to the copy.
                WelcomeConversation.welcomeItem.conversation.title = "Welcome to Conversations " +
                        "- Lets get you started."
                mutableList.add(WelcomeConversation.welcomeItem)
            }

            // When no filters are active, show all conversations
            if (activeFilters.isEmpty()) return@combine mutableList

            // Pills are ANDed. For example, [TagPill(5), ConversationTypePill(isGroup = true)]
            // keeps only group conversations carrying tag 5. The welcome item is filtered too, so
            // it can disappear under a pill it fails.
            mutableList.filter { conv ->
                activeFilters.all { pill -> matches(pill, conv) }
            }
        }
            .flowOn(Dispatchers.Default)
    }
}
