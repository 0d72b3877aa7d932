/*
 * Renders the bottom sheet body for the conversation list, choosing rename, merge or unmerge
 * content from sheetMode. The caller owns the shared MutableState holders: selectedConversations
 * feeds each sheet and is cleared after a rename or merge confirm. Because hide() suspends, every
 * close is launched on the passed coroutineScope rather than awaited here. Results leave only
 * through onRename, onMerge and onItemAction.
 */
package app.conversation.list

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.model3.ThreadModel
import app.threadlist.TreeListViewState
import app.ui.threads.RenameConversationSheet
import app.ui.threads.showSelectedThreads
import app.ui.threads.showThreadList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
private fun ColumnScope.ConversationListBottomSheetContent(
    modalBottomSheetState: ModalBottomSheetState,
    sheetMode: MutableState<SheetMode?>,
    selectedConversations: MutableState<List<ThreadModel>>,
    state: TreeListViewState,
    onRename: (Long, String) -> Unit,
    onMerge: (ThreadModel, List<ThreadModel>) -> Unit,
    onItemAction: (ThreadModel) -> Unit,
    coroutineScope: CoroutineScope
) {
    // Content is emitted only while the sheet is visible; when hidden this composes nothing,
    // whatever sheetMode holds.
    if (modalBottomSheetState.isVisible) {
        when (sheetMode.value) {
            SheetMode.RENAME_BS -> {
                // Rename acts on the first selected conversation only; with no selection or no
                // display name the field starts from an empty name.
                val targetConversation = selectedConversations.value.firstOrNull()
                val currentName = targetConversation?.thread?.displayName ?: ""
                RenameConversationSheet(
                    owner = currentName,
                    painter = null,
                    onConfirm = { newName ->
                        val targetThread = selectedConversations.value.firstOrNull()?.thread ?: return@RenameConversationSheet
                        val id = targetThread.threadId
                        if (id != null) {
                            // The selection is read again at confirm time; if it emptied, the
                            // lambda returns before hiding or clearing. A null threadId skips
                            // onRename but still hides and clears.
                            onRename(id, newName)
                        }
                        coroutineScope.launch { modalBottomSheetState.hide() }
                        selectedConversations.value = emptyList()
                    }
                ) {
                    // Dismissing hides the sheet but keeps the selection, unlike confirm.
                    coroutineScope.launch { modalBottomSheetState.hide() }
                }
            }

            SheetMode.MERGE_BS -> {
                // onMerge gets the thread picked in the sheet plus the whole selection as it
                // stands at confirm time, then the sheet hides and the selection clears.
                showSelectedThreads(
                    threads = selectedConversations.value,
                    onConfirm = { mergedThread ->
                        onMerge(mergedThread, selectedConversations.value)
                        coroutineScope.launch { modalBottomSheetState.hide() }
                        selectedConversations.value = emptyList()
                    }
                ) {
                    coroutineScope.launch { modalBottomSheetState.hide() }
                }
            }

            SheetMode.UNMERGE_BS -> {
                // Unmerge needs a first selected conversation, otherwise nothing renders; picking
                // a listed thread passes it to onItemAction and hides the sheet without clearing
                // the selection.
                selectedConversations.value.firstOrNull()?.let { targetConversation ->
                    showThreadList(
                        owner = targetConversation,
                        mergedThreads = state.mergedThreadsForSelected,
                        openMergeScreen = { thread ->
                            onItemAction(thread)
                            coroutineScope.launch { modalBottomSheetState.hide() }
                        }
                    ) {
                        coroutineScope.launch { modalBottomSheetState.hide() }
                    }
                }
            }

            // No mode, or any other mode, draws nothing even while the sheet is visible.
            null -> {}
            else -> {}
        }
    }
}
