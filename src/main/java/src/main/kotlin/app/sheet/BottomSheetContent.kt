/*
 * Forwards the sheet state and coroutine scope straight to the given composable content, adding no
 * layout or behaviour of its own.
 */
package app.sheet

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetContent(
    content: @Composable (ModalBottomSheetState, CoroutineScope) -> Unit,
    sheetState: ModalBottomSheetState,
    scope: CoroutineScope,
) {
    content(sheetState, scope)
}
