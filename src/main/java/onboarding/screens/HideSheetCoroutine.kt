/*
 * Returns a coroutine block that calls the suspending hide on the given sheet state.
 */
package onboarding.screens

import androidx.compose.material.ModalBottomSheetState as BottomSheetController
import kotlinx.coroutines.CoroutineScope

fun hideSheetCoroutine(sheetState: BottomSheetController): suspend CoroutineScope.() -> Unit = {
    sheetState.hide()
}
