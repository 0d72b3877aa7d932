/*
 * Draws one rounded rectangle with 10 px corners into a DrawScope, but only when visible is true
 * and the area has nonzero width and height. Its position comes from the Offset and its size from
 * the Size passed in. Its opacity comes from the progress lambda, read on each draw.
 */
package com.daldatia.design.system.utils

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class CircleIndicatorDrawer(
    private val visible: Boolean,
    private val primaryColor: Color,
    private val secondaryColor: Offset,
    private val tertiaryColor: Size,
    private val progress: () -> Float
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        if (visible && drawScope.size.width > 0f && drawScope.size.height > 0f) {
            // Shrink the drawing area vertically while the rounded rectangle is drawn, then restore it.
            drawScope.drawContext.transform.inset(0f, 16f, 0f, 16f)

            val cornerRadius = CornerRadius(10f, 10f)
            // progress is called at draw time rather than at construction, so every redraw uses
            // its current value.
            val alpha = progress()

            // topLeft is measured inside the inset area, so a y of 0 lands 16 px below the scope's
            // real top edge.
            drawScope.drawRoundRect(
                color = primaryColor,
                topLeft = secondaryColor,
                size = tertiaryColor,
                cornerRadius = cornerRadius,
                alpha = alpha
            )

            drawScope.drawContext.transform.inset(-0f, -16f, -0f, -16f)
        }
    }
}
