/*
 * Dispatches a chosen conversation action. It first copies the current selection into
 * selectedItems. It then either calls the matching callback with a true or false flag, or sets
 * sheetType and launches a coroutine that shows a sheet through editorState. onActionFinished is
 * called afterwards for every action, including ones with no branch.
 */
package app.conversation.list

import K.u1_2
import androidx.compose.runtime.MutableState
import app.chat.message.ConversationAction
import app.model3.ThreadModel
import app.threadlist.TreeListViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tj.X

class ConversationActionHandler(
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
) : Function1<ConversationAction, Unit> {
    override fun invoke(action: ConversationAction) {
        val items = uiState.selectedThreads
        // Stored before the when, so the UNMERGE branch reads this fresh selection from
        // selectedItems.
        selectedItems.value = items

        when (action) {
            ConversationAction.MARK_AS_READ -> onMarkAsRead()

            ConversationAction.RENAME -> {
                // Set synchronously before the launch, so the sheet kind is already chosen when
                // show() runs.
                sheetType.value = ConversationActionSheet.RENAME_BS
                scope.launch { ShowRenameSheetCoroutine(editorState).run() }
            }

            ConversationAction.TAGS -> onTagsEdit(uiState.selectedThreads)

            ConversationAction.MUTE -> onMute(true)

            ConversationAction.MERGE -> {
                sheetType.value = ConversationActionSheet.MERGE_BS
                scope.launch { ShowMergeSheetCoroutine(editorState).run() }
            }

            ConversationAction.PIN -> onPin(true)

            ConversationAction.ARCHIVE -> onArchive(true)

            ConversationAction.REMOVE -> onRemove()

            ConversationAction.UNMUTE -> onMute(false)

            ConversationAction.UNMERGE -> {
                // Nothing happens unless the selection yields a thread with a non-null threadId;
                // then the sheet type, onUnmerge(id) and the show coroutine follow in that order.
                selectedItems.value.X()?.thread?.let { conversation ->
                    conversation.threadId?.toLong()?.let { id ->

                        sheetType.value = ConversationActionSheet.UNMERGE_BS
                        onUnmerge(id)
                        scope.launch { UnmergeConversationCoroutine(editorState).run() }
                    }
                }
            }

            ConversationAction.UNPIN -> onPin(false)

            ConversationAction.UNARCHIVE -> onArchive(false)

            else -> {}
        }

        // Called without waiting, so it can run before a launched show() has finished.
        onActionFinished()
    }
}
