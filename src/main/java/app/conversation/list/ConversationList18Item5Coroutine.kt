/*
 * Suspending block that shows the held bottom sheet state, returning after show() completes; its
 * scope parameter is unused.
 */
package app.conversation.list

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

final class ConversationList18Item5Coroutine(
    val sheetState: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.show()
    }
}
