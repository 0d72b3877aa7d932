/*
 * While the lifecycle owner is at least STARTED, this collects conversation containers and passes
 * each Loaded conversation to the tree view model's openConversation. repeatOnLifecycle cancels
 * collection on stop and starts a fresh collect when the owner is started again.
 */
package app.callbacks3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import model.Conversation
import settings.tiles.tasks.NoWhenBranchMatchedException

class OpenConversationObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val conversations: Flow<ContainerOwner<Conversation>>,
    private val viewModel: MainFragment,
) {
    suspend fun observe() {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            conversations.collect {
                when (it) {
                    is ContainerOwner.Loaded -> {
                        viewModel.treeViewModel.openConversation(it.conversation)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }

    }
}
