/*
 * Follows resume and pause events of the conversation fragment and ignores all other events. On
 * resume it launches ConversationOpenedNotifier in the view's coroutine scope and sets the
 * manager's isLoading to true. On pause it clears lastService on NotificationFilter and sets
 * isLoading to false.
 */
package app.conversation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.callbacks3.ChatSession
import app.notification.NotificationFilter
import kotlinx.coroutines.launch

class TreeLifecycleObserver(
    private val fragment: ConversationFragment,
    private val treeViewModel: ChatSession,
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        val isLoadingState = treeViewModel.treeConversationManager.isLoading
        if (event == Lifecycle.Event.ON_RESUME) {
            // The view's scope cancels this coroutine when the view is destroyed.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                ConversationOpenedNotifier(fragment)
            }
            isLoadingState.value = true
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            // requireContext throws if the fragment is detached; a null instance skips only the
            // reset, and isLoading still becomes false.
            NotificationFilter.getInstance(fragment.requireContext())?.run {
                lastService = null
            }
            isLoadingState.value = false
        }
    }
}
