/*
 * Shows or hides the conversation options menu to match each Boolean from the visibility flow,
 * collecting only while the owner is STARTED. With no menu, values are still collected but have no
 * effect.
 */
package app.callbacks3

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions.ConversationOptionsMenu
import kotlinx.coroutines.flow.Flow

class SelectionVisibilityObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val visibilityFlow: Flow<Boolean>,
    private val menu: ConversationOptionsMenu?,
) {
    suspend fun observe() {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            visibilityFlow.collect {
                menu?.isVisible = it
            }
        }
    }
}
