/*
 * While the owner is at least started, applies each emitted value to the conversation content
 * view's insets and padding, alongside the fixed side inset and the header height.
 */
package app.conversation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.binding.TwoViewsBinding
import app.main.insets.MainScreenInsets
import com.evbetro.bllocjavatree.ui.sections.conversation.ConversationView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun InsetsCollectorOne(
    owner: LifecycleOwner,
    flow: Flow<Number>,
    viewHolder: TwoViewsBinding,
    inset: Int,
    insetsState: MainScreenInsets
) {
    owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collectLatest {
            // Fractions truncate toward zero (12.7 gives 12); the header height is read only on
            // emission, so changes to it alone reapply nothing.
            val insetForMessageInput = it.toInt()
            (viewHolder.contentView as ConversationView).setInsets(
                inset, insetForMessageInput, inset, insetsState.headerViewHeightState.value
            )
            (viewHolder.contentView as ConversationView).setPadding(
                inset, insetForMessageInput, inset, insetsState.headerViewHeightState.value
            )
        }
    }
}
