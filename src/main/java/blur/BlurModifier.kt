/*
 * Draws a slice of the shared blurred background behind a node. rememberBlurState collects the
 * provided bitmap, bounds and tint into a BlurState. onGloballyPositioned maps the node's root
 * position into source and destination rects stored in that state, and drawWithContent paints the
 * slice, then the tint, then the node's own content.
 */
package blur

import android.graphics.Rect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.onGloballyPositioned

fun Modifier.blurModifier(blurState: BlurState): Modifier {
    return this
        .drawWithContent {
            val bitmap = blurState.bitmap.value
            // Draw order matters: the background slice goes first, the tint over it, and the
            // content last so it stays on top; the tint is drawn even when there is no bitmap.
            if (blurState.enabled.value && bitmap != null) {
                drawContext.canvas.nativeCanvas.drawBitmap(
                    bitmap,
                    blurState.srcRect.value,
                    blurState.dstRect.value,
                    null,
                )
            }
            drawRect(blurState.tint.value) // Use tint for drawing
            drawContent()
        }
        .onGloballyPositioned {
            val bitmap = blurState.bitmap.value
            if (blurState.enabled.value && bitmap != null) {
                val globalOffset = it.localToRoot(Offset.Zero)
                val globalBounds = blurState.bounds.value
                // Map the node's root bounds into the background bitmap's pixel space
                val x = (globalOffset.x - globalBounds.left) /
                    (globalBounds.right - globalBounds.left) * bitmap.width
                val y = (globalOffset.y - globalBounds.top) /
                    (globalBounds.bottom - globalBounds.top) * bitmap.height
                // These are right and bottom edges, not sizes, since Rect takes left, top, right,
                // bottom. E.g. bounds 0..1080, bitmap 270 wide, node at x 540 and 270 wide: left
                // 135, right 202.5, truncated to 202.
                val width = (globalOffset.x + it.size.width - globalBounds.left) /
                    (globalBounds.right - globalBounds.left) * bitmap.width
                val height = (globalOffset.y + it.size.height - globalBounds.top) /
                    (globalBounds.bottom - globalBounds.top) * bitmap.height
                val srcRectTmp = Rect(
                    x.toInt(),
                    y.toInt(),
                    width.toInt(),
                    height.toInt(),
                )
                blurState.srcRect.value = srcRectTmp
                // The destination is the node's own size, so the bitmap slice is scaled to fill
                // the node.
                blurState.dstRect.value = Rect(0, 0, it.size.width, it.size.height)
            }
        }
}

@Composable
fun rememberBlurState(): BlurState {
    val navback = bitmapLocal.current
    val backgroundBounds = rectLocal.current
    val intColor = sizeLocal.current.value
    val blurState = remember { BlurState() }

    // The keys restart the coroutine when the bitmap, bounds or tint change; the tint key is a
    // Color rebuilt from its packed value.
    LaunchedEffect(navback, Color(intColor), backgroundBounds) {
        RememberBlurStateCoroutine(
            blurState,
            navback,
            backgroundBounds,
            intColor
        )
    }
    return blurState
}
