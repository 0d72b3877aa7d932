/*
 * Applies each Int from a flow as the bottom padding of the archived container. The top padding is
 * kept, and both sides get the given horizontal padding.
 */
package app.conversation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.binding.ArchivedConversationsBinding
import kotlinx.coroutines.flow.Flow

suspend fun collectArchivedInsets(
    lifecycleOwner: LifecycleOwner,
    flow: Flow<Int>,
    binding: ArchivedConversationsBinding,
    horizontalPadding: Int,
) {
    // repeatOnLifecycle collects only while the owner is at least STARTED and restarts the
    // collection on every return. It suspends until the owner is destroyed, so callers must launch
    // it in a coroutine.
    lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect { insetBottom ->
            with(binding) {
                archivedConversationsContainerView.setPadding(
                    horizontalPadding,
                    archivedConversationsContainerView.paddingTop,
                    horizontalPadding,
                    insetBottom,
                )
            }
        }
    }
}
