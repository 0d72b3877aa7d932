/*
 * Stores the arguments for UnMergeConversationBSContent so it fits the @Composable (Composer?,
 * Int) -> Unit shape.
 */
package app.ui.threads

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.entity.ThreadEntity
import app.model3.ThreadModel

private class UnmergeConversationContentLambda(
    private val selectedConversation: ThreadModel,
    private val selectedParts: List<ThreadEntity>?,
    private val onUnmerge: (ThreadModel) -> Unit,
    private val onDismiss: () -> Unit
) : @Composable (Composer?, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer?, changed: Int) {
        // Each invoke forwards the stored values unchanged, including a null selectedParts, and
        // ignores composer and changed.
        UnMergeConversationBSContent(selectedConversation, selectedParts, onUnmerge, onDismiss)
    }
}
