/*
 * Wraps bottom-sheet content in a full-width box padded clear of the navigation bar, with a drag
 * handle drawn above the content. The content sits in its own inner box, and the handle is
 * declared after it, so it draws on top.
 */
package app.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.theme2.ColorPalette
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SheetHostContent(
    sheetContent: @Composable BoxScope.(ModalBottomSheetState, CoroutineScope) -> Unit,
    state: ModalBottomSheetState,
    scope: CoroutineScope,
) {
    Box(
        modifier = Modifier.fillMaxWidth().navigationBarsPadding()
    ) {
        // The 56dp top inset keeps the content below the handle, which spans 16dp to 20dp from the
        // top.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 56.dp)
        ) {
            // The content runs with this inner Box as its BoxScope receiver, so any align() it
            // uses is relative to the padded area, not the outer box.
            sheetContent(state, scope)
        }

        // Drag handle at the top of the sheet
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 16.dp)
                .size(64.dp, 4.dp)
                .background(ColorPalette.dragHandle, RectangleShape)
                .clip(RoundedCornerShape(50))
        )
    }
}
