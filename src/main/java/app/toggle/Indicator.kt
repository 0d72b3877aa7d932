/*
 * Draws a 24dp selection indicator: a stroked ring in the theme's accent colour, with a filled dot
 * inside whose radius animates between zero and a full size as selected changes. Both paints are
 * rebuilt only when the accent colour changes. The selected flag is also exposed through
 * accessibility semantics.
 */
package app.toggle

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.locals.LocalThemeMode
import app.news.NewsSourceUi
import app.theme2.getLocalColors

@Composable
fun ProgressDot(
    modifier: Modifier = Modifier,
    selected: Boolean
) {
    val density = LocalDensity.current
    // The stroke width of the ring, converted to pixels once.
    val dotSize = remember { with(density) { 1.5f.dp.toPx() } }
    val dotPadding = remember { with(density) { 7.dp.toPx() } }
    val themeMode = LocalThemeMode.current
    val colors = getLocalColors()
    val selectedColor = colors.palette.accent

    val paint = remember(selectedColor) {
        Paint().apply {
            color = selectedColor
        }
    }
    val ring = remember(selectedColor) {
        Paint().apply {
            color = selectedColor
            strokeWidth = dotSize
            style = PaintingStyle.Stroke
        }
    }

    // Target for the animation: 1 when selected and 0 otherwise. animateFloatAsState moves
    // smoothly toward it.
    val targetRadius = remember(selected) {
        derivedStateOf { if (selected) 1f else 0f }
    }
    val animatedRadius = animateFloatAsState(
        targetValue = targetRadius.value
    )

    Canvas(
        modifier = modifier
            .size(24.dp)
            .semantics {
                this.selected = selected
            }
    ) {
        val center = NewsSourceUi.packFloats(
            size.width / 2,
            size.height / 2
        )
        // The stroke width is subtracted so the ring stays inside the canvas. At 24px width with a
        // 1.5px stroke, the radius is 11.25, and half the stroke reaches out to 12.
        val radius = (size.width - dotSize) / 2
        // Unselected gives radius 0, so no dot shows. Fully selected gives 7dp in pixels, and
        // mid-animation gives sizes in between.
        val dotRadius = dotPadding * animatedRadius.value

        // The ring is drawn first so the filled dot paints over it.
        drawContext.canvas.drawCircle(center, radius, ring)
        drawContext.canvas.drawCircle(center, dotRadius, paint)
    }
}
