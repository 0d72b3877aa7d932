/*
 * Forwards search events to the host activity while the owner is at least STARTED; only
 * OpenConversation is handled, by opening its conversation id, and any other event throws.
 */
package app.search.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.search2.SearchEvent
import com.evbetro.common.conversations.ConversationNavigator
import com.evbetro.kotlintiles.ui.search.SearchFragment
import kotlinx.coroutines.flow.Flow
import settings.tiles.tasks.NoWhenBranchMatchedException

suspend fun SearchFragment.searchInitObserver(owner: LifecycleOwner, events: Flow<SearchEvent>) {
    // Collection is cancelled below STARTED and restarted on return, and this call suspends until
    // the lifecycle is destroyed.
    owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        events.collect { event ->
            when (event) {
                is SearchEvent.OpenConversation -> {
                    // The host activity must implement ConversationNavigator, or this cast throws.
                    val activity = requireActivity() as ConversationNavigator
                    activity.openConversation(event.conversationId)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
