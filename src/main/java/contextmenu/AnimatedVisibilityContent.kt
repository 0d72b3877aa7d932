/*
 * Renders an open context menu as a full-width overlay. A launched effect fills bitmapState with a
 * background bitmap, and the draw pass paints that bitmap behind a column of menu rows. The rows
 * are positioned at the items' bounds. The effect writes the shared state and drawing reads it.
 * Tapping the overlay clears the holder's visibility state.
 */
package contextmenu

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import app.theme2.AppTheme

@Composable
internal fun AnimatedVisibilityScope.AnimatedVisibilityContent(
    density: Density,
    items: ContextMenuItems?,
    scale: Float,
    widthPx: Int,
    heightPx: Int,
    wallpaper: Int,
    bitmapState: MutableState<Bitmap?>
) {
    // With no items nothing is composed, and no background drawing is launched.
    items ?: return
    // The scrim's hole has the rows' corner radius (15 dp) at the given scale.
    val cornerRadiusPx = with(density) { 15.dp.toPx() } * scale

    // Keyed on items, so a new list cancels the running drawing and starts a fresh one.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(items, block = ContextMenuBackgroundBitmap(items, widthPx, heightPx, cornerRadiusPx, wallpaper, bitmapState as MutableState<Bitmap>, null) as suspend CoroutineScope.() -> Unit)

    AppTheme {
        Box(
            Modifier
                .fillMaxWidth()
                .drawWithContent {
                    // Reading the state inside the draw block makes a later bitmap assignment
                    // trigger a redraw. Until the effect sets the bitmap, only the rows are drawn.
                    val bitmap = bitmapState.value
                    bitmap?.let {
                        // Drawn at the origin without scaling, so the bitmap is expected to match
                        // the overlay's pixel size.
                        drawIntoCanvas { canvas ->
                            canvas.nativeCanvas.drawBitmap(it, 0f,0f, null)
                        }
                    }
                    // Called after the bitmap so the rows appear on top of it.
                    drawContent()
                }
                .clickable {
                    // Setting the holder state to null dismisses the menu for a tap anywhere on
                    // the overlay.
                    ContextMenuHolder.visibilityState.value = null
                },
            contentAlignment = Alignment.TopStart
        ) {
            // Bounds are truncated to whole pixels, so left 120.7 becomes 120. The offset shifts
            // the column from its top-center aligned position.
            Column(
                modifier = Modifier.offset { IntOffset(items.bounds.left.toInt(), items.bounds.top.toInt()) }
                    .align(Alignment.TopCenter),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Rows keep list order, 6 dp apart.
                items.items.forEach {
                    ContextMenuRow(
                        title = it.title,
                        iconRes = it.iconRes,
                        onClick = it.onCLick
                    )
                }
            }
        }
    }

}
