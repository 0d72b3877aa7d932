/*
 * Sets the archived container's top padding from each Int a flow emits, keeping equal fixed side
 * padding and the current bottom padding.
 */
package app.conversation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.ArchivedConversationsBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

object ArchivedInsetsObserver {
    context(LifecycleOwner)
    fun observeArchivedInsets(
        flow: Flow<Int>,
        binding: ArchivedConversationsBinding,
        horizontalPadding: Int,
    ) {
        lifecycleScope.launch {
            // Collection is cancelled when the owner drops below STARTED and restarts on the next
            // start.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect {
                    binding.archivedConversationsContainerView.run {
                        setPadding(horizontalPadding, it, horizontalPadding, paddingBottom)
                    }
                }
            }
        }
    }
}
