/*
 * Supplies the animated content of a thread-list settings menu. When invoked as an
 * AnimatedVisibility content lambda, it draws SettingsMenu and sends each chosen menu action to a
 * ConversationActionHandler built on that call. The fields are only passed through to the handler,
 * which gets the same state holders and callbacks. Changes the handler makes to selectedItems and
 * sheetType are therefore seen by whoever owns those states.
 */
package app.conversation.list

import K.u1_2
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.message.SettingsMenu
import app.model3.ThreadModel
import app.threadlist.TreeListViewState
import kotlinx.coroutines.CoroutineScope

class AnimatedConversationList(
    val uiState: TreeListViewState,
    val onMarkAsRead: () -> Unit,
    val scope: CoroutineScope,
    val onTagsEdit: (List<ThreadModel>) -> Unit,
    val onMute: (Boolean) -> Unit,
    val onPin: (Boolean) -> Unit,
    val onArchive: (Boolean) -> Unit,
    val onRemove: () -> Unit,
    val onActionFinished: () -> Unit,
    val selectedItems: MutableState<List<ThreadModel>>,
    val sheetType: MutableState<ConversationActionSheet>,
    val editorState: u1_2,
    val onUnmerge: (Long) -> Unit,
) : Function3<AnimatedVisibilityScope, Composer?, Int, Unit> {

    @Composable
    override fun invoke(
        scope: AnimatedVisibilityScope,
        `$composer`: Composer?,
        `$changed`: Int,
    ) {
        // The invoke parameter named scope shadows the field, so this.scope is needed to give the
        // handler the CoroutineScope rather than the AnimatedVisibilityScope.
        SettingsMenu(
            modifier = Modifier.padding(vertical = 8.dp),
            uiState = uiState,
            onAction = ConversationActionHandler(
                uiState = uiState,
                onMarkAsRead = onMarkAsRead,
                scope = this.scope,
                onTagsEdit = onTagsEdit,
                onMute = onMute,
                onPin = onPin,
                onArchive = onArchive,
                onRemove = onRemove,
                onActionFinished = onActionFinished,
                selectedItems = selectedItems,
                sheetType = sheetType,
                editorState = editorState,
                onUnmerge = onUnmerge
            )
        )
    }
}
