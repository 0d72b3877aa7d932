/*
 * On click, starts hiding the sheet, reports the selected pack and then navigates to the icon pack
 * route.
 */
package onboarding.screens

import androidx.compose.runtime.MutableState
import androidx.compose.material.ModalBottomSheetState as BottomSheetController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.onboarding.routes.Route
import app.wallpaper.WallpaperItem

class SheetHideAndSelectLambda(
    private val scope: CoroutineScope,
    private val onPackSelected: (WallpaperItem) -> Unit,
    private val onIconPackSelected: (Route) -> Unit,
    private val sheetState: BottomSheetController,
    private val selectedPack: MutableState<WallpaperItem>,
) : () -> Unit {
    override fun invoke() {
        // launch does not wait for hide to finish, so the callbacks below run while the sheet may
        // still be animating.
        scope.launch(block = hideSheetCoroutine(sheetState))
        // selectedPack is read at click time, so the latest selection is reported, not the value
        // at construction.
        onPackSelected(selectedPack.value)
        onIconPackSelected(Route.IconPack)
    }
}
