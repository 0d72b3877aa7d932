/*
 * Save handler for the usage goals sheet that branches on the view model's selectedDrawers flag.
 */
package onboarding.screens

import androidx.compose.material.ModalBottomSheetState as u1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.onboarding.coroutines.OnBoardingState
import app.onboarding.routes.Route

class TalleTiaSaveAction(
    private val viewModel: OnBoardingState,
    private val onDismiss: () -> Unit,
    private val onSelect: (Route) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val sheetState: u1_2
) : () -> Unit {
    override fun invoke() {
        // With the flag set, it calls onDismiss and then moves to the little break route.
        // Otherwise it only launches showing the sheet, with no navigation.
        if (this.viewModel.selectedDrawers) {
            this.onDismiss()
            this.onSelect(Route.LittleBreak)
            return
        }
        this.coroutineScope.launch {
            TalleTiaSheetEffect(this@TalleTiaSaveAction.sheetState)
        }
    }
}
