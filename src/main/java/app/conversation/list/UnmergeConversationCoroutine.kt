package app.conversation.list

import androidx.compose.material.ModalBottomSheetState as u1_2

/**
 * Wraps sheetState.show() in a class the unmerge action launches in its scope.
 */
class UnmergeConversationCoroutine(
    val sheetState: u1_2,
) {

    suspend fun run() {
        sheetState.show()
    }
}
