/*
 * Ties an element's position to a ContextMenuState: the modifier records the element's window
 * bounds after each layout pass, and rememberContextMenuState keeps one state per call site.
 */
package contextmenu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.boundsInWindow

fun Modifier.contextMenuBounds(
    contextMenuState: ContextMenuState
): Modifier = onGloballyPositioned { coordinates ->
    contextMenuState.bounds.value = coordinates.boundsInWindow()
}

@Composable
fun rememberContextMenuState(
): ContextMenuState = remember { ContextMenuState( ) }
