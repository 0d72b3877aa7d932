/*
 * Returns the content of an icon pack bottom sheet. Given the sheet state and a coroutine scope,
 * it renders IconPackSheet with two actions that share that scope, state and navigator. The
 * hide-and-select action also reads selectedPack when it is clicked.
 */
package onboarding.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.material.ModalBottomSheetState as BottomSheetController
import kotlinx.coroutines.CoroutineScope
import app.onboarding.routes.Route
import app.wallpaper.WallpaperItem

fun bottomSheetContent(
    onPackSelected: (WallpaperItem) -> Unit,
    navigator: (Route) -> Unit,
    selectedPack: MutableState<WallpaperItem>,
): @Composable ColumnScope.(BottomSheetController, CoroutineScope) -> Unit = { state, scope ->
    IconPackSheet(
        SheetDismissLambda(scope, navigator, state),
        SheetHideAndSelectLambda(scope, onPackSelected, navigator, state, selectedPack),
    )
}
