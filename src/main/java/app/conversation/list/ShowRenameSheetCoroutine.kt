package app.conversation.list

import K.u1_2

/**
 * Wraps sheetState.e() in a class the rename action launches in its scope.
 */
class ShowRenameSheetCoroutine(
    val sheetState: u1_2,
) {

    suspend fun run() {
        sheetState.e()
    }
}
