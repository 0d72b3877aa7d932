package onboarding.screens

import androidx.compose.material.ModalBottomSheetState as u1_2
import kotlinx.coroutines.CoroutineScope

// Runs the sheet state's suspending transition for the usage goals screen.
suspend fun CoroutineScope.TalleTiaSheetEffect(
    sheetState: u1_2
) {
    // Callers must launch this in a coroutine because it is a suspend function, so a plain click
    // handler cannot call it.
    sheetState.show()
}
