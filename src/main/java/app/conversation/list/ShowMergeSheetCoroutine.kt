package app.conversation.list

import K.u1_2

/**
 * Wraps sheetState.e() in a class the merge action launches in its scope.
 */
class ShowMergeSheetCoroutine(
    val sheetState: u1_2,
) {

    suspend fun run() {
        sheetState.e()
    }
}
