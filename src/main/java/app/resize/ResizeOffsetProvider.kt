package app.resize

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import app.resize.ContainerOwner.PINNED_WIDGET
import app.resize.ContainerOwner.ROOT_WIDGET

/**
 * Places the resize handle horizontally centered, straddling the top edge for ROOT_WIDGET or the
 * bottom edge for PINNED_WIDGET.
 */
class ResizeOffsetProvider(private val source: ContainerOwner) : Alignment {

    override fun align(
        anchorBounds: IntSize,
        windowSize: IntSize,
        layoutInfo: LayoutDirection
    ): IntOffset {

        // По центру
        val x = (windowSize.width - anchorBounds.width) / 2

        // y
        val y = when (source) {
            // Всегда по центру в зависимости от хендлера
            ROOT_WIDGET -> -anchorBounds.height / 2
            // Всегда в размере полного хендлера в низ виджета
            PINNED_WIDGET -> windowSize.height - anchorBounds.height / 2
        }

        return IntOffset(x, y)
    }
}
