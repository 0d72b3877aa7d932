package onboarding.screens

import common.BottomSheetController
import kotlinx.coroutines.CoroutineScope

/**
 * Returns a block for CoroutineScope.launch, so hide() runs inside the caller's scope.
 */
fun hideSheetCoroutine(sheetState: BottomSheetController): suspend CoroutineScope.() -> Unit = {
    sheetState.hide()
}
