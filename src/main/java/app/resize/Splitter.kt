/*
 * Shows content at a size the user changes by dragging a handle vertically. The pointer's movement
 * since it went down is flipped for PINNED_WIDGET, added to sizeIndex, clamped between minPx and
 * maxPx, converted to dp and added to startSize. That value is passed to content and sets the
 * width of a bordered outline. On release the clamped pixel size goes to onResize and the drag
 * state is reset. ResizeOffsetProvider places the handle for the given orientation.
 */
package app.resize

import android.view.MotionEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.RequestDisallowInterceptTouchEvent
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.resize.ContainerOwner.PINNED_WIDGET
import app.resize.ContainerOwner.ROOT_WIDGET
import logging.Logger

val HandleColor = Color(0xFFDCDCDC)

@Composable
fun ResizeHandle(modifier: Modifier) {
    Image(
        painter = painterResource(R.drawable.resize_icon_140_16),
        contentDescription = "Resize handle",
        modifier = modifier
            .size(width = 142.dp, height = 16.dp)
            .background(HandleColor, shape = RoundedCornerShape(20.dp))
            .padding(3.dp),
        contentScale = ContentScale.FillHeight
    )
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun DraggableSplitter(
    enabled: Boolean,
    sizeIndex: Int,
    minPx: Float,
    maxPx: Float,
    startSize: Dp,
    onResize: (Int) -> Unit,
    onDragEnd: () -> Unit = {},
    orientation: ContainerOwner = ROOT_WIDGET,
    content: @Composable (Dp) -> Unit,
) {
    val density = LocalDensity.current

    // startY and lastY hold the pointer's raw screen Y at down and at its latest move. Both return
    // to 0 on release, so delta returns to 0.
    var startY by remember { mutableStateOf(0f) }

    var lastY by remember { mutableStateOf(0f) }

    var interop = RequestDisallowInterceptTouchEvent()

    // For ROOT_WIDGET, dragging up grows the size; PINNED_WIDGET flips the sign, so dragging down
    // grows it. Example: startY 500 and lastY 450 give 50 for ROOT_WIDGET and -50 for
    // PINNED_WIDGET.
    val delta = remember(startY, lastY) {
        when (orientation) {
            ROOT_WIDGET -> startY - lastY
            PINNED_WIDGET -> -(startY - lastY)
        }
    }

    // This is recomputed only when sizeIndex or delta changes. Example: sizeIndex 100, delta 50,
    // minPx 0 and maxPx 120 clamp to 120.
    val dp = remember(sizeIndex, delta) {
        val size = (sizeIndex + delta)
            .coerceAtLeast(minPx)
            .coerceAtMost(maxPx)

        // onDragEnd runs inside the computation, so it fires on each recomputation that lands
        // exactly on maxPx while enabled.
        if (size == maxPx && enabled) {
            onDragEnd.invoke()
        }
        // The clamped pixels become dp before startSize is added, so startSize is an offset that
        // is never clamped.
        Dp(
            value = with(density) { size.toDp() }.value + startSize.value
        )
    }

    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        content.invoke(dp)

        if (enabled) {
            Box(
                Modifier
                    .fillMaxHeight()
                    .width(dp)
                    .border(width = 2.dp, color = HandleColor, shape = RoundedCornerShape(20.dp))
            )

            // Хендлер
            ResizeHandle(
                modifier = Modifier
                    .align(ResizeOffsetProvider(orientation))
                    .pointerInteropFilter(interop) { p ->

                        // Не даём родителю перехватывать жест перетаскивания
                        interop.invoke(true)

                        Logger.log(MotionEvent.actionToString(p.action))

                        when (p.action) {
                            MotionEvent.ACTION_DOWN -> {
                                startY = p.rawY
                                lastY = p.rawY
                            }
                            MotionEvent.ACTION_MOVE -> {
                                lastY = p.rawY
                            }
                            MotionEvent.ACTION_UP -> {
                                // Removing startSize leaves the clamped sizeIndex plus drag in dp.
                                // Rounding it back gives whole pixels, so onResize gets the full
                                // new size, not only the change.
                                val d = dp - startSize

                                val asInt = with(density) {
                                    d.roundToPx()
                                }

                                onResize(asInt)

                                // Once reset, delta is 0 and the shown size depends on sizeIndex
                                // alone until the caller supplies the updated value.
                                startY = 0f
                                lastY = 0f
                            }
                        }
                        // Returning true consumes every event the handle receives.
                        true
                    }
            )
        }
    }
}
