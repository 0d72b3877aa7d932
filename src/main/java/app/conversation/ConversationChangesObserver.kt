/*
 * Passes each change set from the flow to the conversation fragment, only while the owner is at
 * least started.
 */
package app.conversation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.tree.TreeConversationManager
import kotlinx.coroutines.flow.Flow

class ConversationChangesObserver(
    private val owner: LifecycleOwner,
    private val flow: Flow<TreeConversationManager.ChangeSet>,
    private val presenter: ConversationFragment
) {

    suspend fun observe() {
        // This call suspends until the owner is destroyed, so observe needs its own coroutine.
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { changeSet ->
                presenter.onChangesUpdated(changeSet)
            }
        }
    }
}
