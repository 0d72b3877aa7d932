package app.conversation.list

import androidx.compose.material.ModalBottomSheetState as u1_2

/**
 * Wraps sheetState.show() in a class the rename action launches in its scope.
 */
class ShowRenameSheetCoroutine(
    val sheetState: u1_2,
) {

    suspend fun run() {
        sheetState.show()
    }
}
