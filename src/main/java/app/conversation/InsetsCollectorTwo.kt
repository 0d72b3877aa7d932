/*
 * Works like the first insets collector, but puts each emitted value in the fourth argument and
 * the current top inset in the second, updating the conversation content view's insets and padding
 * while the owner is at least started.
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

suspend fun InsetsCollectorTwo(
    owner: LifecycleOwner,
    flow: Flow<Number>,
    viewHolder: TwoViewsBinding,
    inset: Int,
    insetsState: MainScreenInsets
) {
    owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collectLatest {
            // Fractions truncate toward zero; topInset is read only when the flow emits, so
            // changes to it alone reapply nothing.
            val insetForMessageInput = it.toInt()
            (viewHolder.contentView as ConversationView).setInsets(
                inset, insetsState.topInset.value, inset, insetForMessageInput
            )
            (viewHolder.contentView as ConversationView).setPadding(
                inset, insetsState.topInset.value, inset, insetForMessageInput
            )
        }
    }
}
