/*
 * Pointer-input block that watches tap gestures and, on a long press only, passes the press
 * position's x and y to onResize; OffsetCallback splits the Offset into two floats.
 */
package app.widget.compose

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * 指针输入协程：检测长按并回调长按位置
 */
class WidgetListCoroutine(
    private val onResize: (Float, Float) -> Unit
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // detectTapGestures keeps suspending while it watches gestures, so this block stays active
        // until its pointer input scope is cancelled.
        scope.detectTapGestures(onLongPress = OffsetCallback(onResize))
    }

    /**
     * 长按位置回调
     */
    class OffsetCallback(
        private val onResize: (Float, Float) -> Unit
    ) : (Offset) -> Unit {
        override fun invoke(offset: Offset) {
            val x = offset.x
            val y = offset.y
            onResize(x, y)
        }
    }
}
