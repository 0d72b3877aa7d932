/*
 * Animates the list to the last message when asked; an empty list is skipped, since lastIndex
 * would be -1.
 */
package app.conversation3

import androidx.compose.foundation.lazy.LazyListState
import valnora.state.ValnoRaViewState

suspend fun ScrollToLastEffect(shouldScroll: Boolean, viewState: ValnoRaViewState, listState: LazyListState) {

    if (shouldScroll && viewState.messages.isNotEmpty()) {
        listState.animateScrollToItem(viewState.messages.lastIndex)
    }
}
