package app.conversation.list

import androidx.compose.material.ModalBottomSheetState as u1_2

/**
 * Wraps sheetState.show() in a class the merge action launches in its scope.
 */
class ShowMergeSheetCoroutine(
    val sheetState: u1_2,
) {

    suspend fun run() {
        sheetState.show()
    }
}
