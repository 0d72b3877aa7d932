/*
 * Lays out a scrollbar indicator from a scroll state and draws it over the content. The
 * indicator's length is the viewport's share of the total scrollable extent. Its offset follows
 * the scroll value and is clamped to a 16-dp border. The two flags can move the indicator to the
 * far edge or mirror it. The result goes to CircleIndicatorDrawer, which is run after the content
 * through SwitchingFunction1.
 */
package com.daldatia.design.system.utils

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color

/**
 * Computes the scrollbar indicator's position and size from [scrollState] along
 * [orientation] and draws it over the content.
 */
internal class DrawScrollbarLambda(
        private val scrollState: ScrollState,
        private val orientation: Orientation,
) : Function6<CacheDrawScope, Boolean, Boolean, Float, Color, () -> Float, DrawResult> {

    override operator fun invoke(
        cacheDrawScope: CacheDrawScope,
        isPressed: Boolean,
        isDragging: Boolean,
        thickness: Float,
        color: Color,
        alpha: () -> Float,
    ): DrawResult {
        // True whenever the content can scroll at all, not only while a scroll is running.
        val isScrollInProgress = scrollState.maxValue > 0
        val isHorizontal = orientation == Orientation.Horizontal

        val viewportSize =
            cacheDrawScope.size.run {
                if (isHorizontal) width else height
            }

        val totalSize = viewportSize + scrollState.maxValue

        // Example: a viewport of 1000 px and maxValue 1000 give totalSize 2000 and indicatorSize
        // 500.
        val indicatorSize = viewportSize / totalSize * viewportSize
        val indicatorBorder = cacheDrawScope.density * 16
        // With density 2, the border is 32 px and the maximum offset is 500 - 32 = 468, so the
        // indicator stops 32 px short of the far end.
        val indicatorMaxOffset = (viewportSize * (scrollState.maxValue / totalSize)) - indicatorBorder
        // Kept between the border and the maximum offset; the border wins when both apply.
        val indicatorOffset = (viewportSize * (scrollState.value / totalSize)).let {
            // Value 0 maps to 0 and is raised to 32; value 1000 maps to 500 and is lowered to 468.
            when {
                it < indicatorBorder -> indicatorBorder
                it >= indicatorMaxOffset -> indicatorMaxOffset
                else -> it
            }
        }

        val (x, y) =
            if (isHorizontal) {
                // When isPressed is true, the offset is measured from the far end: an offset of 32
                // and a size of 500 in a 1000 px viewport give x = 468.
                val x = if (isPressed) viewportSize - indicatorOffset - indicatorSize else indicatorOffset
                // When isDragging is true, the bar moves to the opposite edge, inset by its
                // thickness.
                val y = if (isDragging) cacheDrawScope.size.height - thickness else 0f
                x to y
            } else {
                val x = if (isDragging) cacheDrawScope.size.width - thickness else 0f
                val y = if (isPressed) viewportSize - indicatorOffset - indicatorSize else indicatorOffset
                x to y
            }

        val (w, h) =
            if (isHorizontal) {
                indicatorSize to thickness
            } else {
                thickness to indicatorSize
            }

        val onDrawFunction1 =
            SwitchingFunction1(
                0,
                CircleIndicatorDrawer(
                    isScrollInProgress = isScrollInProgress,
                    color = color.value,
                    position = Offset(x, y),
                    size = Size(w, h),
                    alpha = alpha,
                ),
            )

        return cacheDrawScope.onDrawWithContent(onDrawFunction1)
    }
}
