/*
 * Draws an animated toggle switch on a Compose Canvas: a rounded 56 by 30 dp track whose fill
 * color, plus a stroked thumb outline. One transition keyed on checked drives both a 0-to-1
 * progress value, which sets the thumb's position and shape, and the track color, whose pair is
 * chosen from the current theme mode.
 */
package app.toggle

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.motion.Motion
import app.theme2.Blue
import app.theme2.Green
import app.theme2.Red
import app.theme2.ThemeMode
import app.theme2.White
import app.timing.ScheduleDefaults.schedule

@Composable
public fun drawSwitch(
    modifier: Modifier = Modifier,
    checked: Boolean,
    enabled: Boolean = true
) {
    val density = LocalDensity.current
    // Pixel sizes are computed with the density of the first composition and then kept for the
    // composable's lifetime.
    val strokeWidth = remember { with(density) { 1.5.dp.toPx() } }
    val thumbRadius = remember { with(density) { 8.dp.toPx() } }
    val paint = remember {
        Paint().apply {
            color = Color.Black
            this.strokeWidth = strokeWidth
            style = PaintingStyle.Stroke
        }
    }
    val thumbPadding = remember { with(density) { 7.dp.toPx() } }
    val thumbTop = remember { with(density) { 7.dp.toPx() } }
    val trackEnd = remember { with(density) { 14.dp.toPx() } }

    val (colorTrue, colorFalse) = when (schedule.current) {
        ThemeMode.DARK -> Red to Blue
        ThemeMode.LIGHT -> Green to White
        ThemeMode.SUN -> Blue to White
        ThemeMode.FOCUS -> Red to Blue
    }

    // Progress and color come from the same transition with the same 300 ms tween, so the thumb
    // and the track color move in step.
    val transition = updateTransition(checked, label = "Select transition")
    val progress by transition.animateFloat(
        transitionSpec = { tween(durationMillis = 300, easing = Motion.Easings.toggle) }
    ) { state -> if (state) 1f else 0f }
    // When disabled, the color targets colorFalse even if checked, while the thumb still slides.
    val progressColor by transition.animateColor(
        transitionSpec = { tween(durationMillis = 300, easing = Motion.Easings.toggle) }
    ) { state -> if (state && enabled) colorTrue else colorFalse }

    Canvas(
        modifier = modifier
            .size(56.dp, 30.dp)
            .clip(RoundedCornerShape(15.dp))
            .background(progressColor, RectangleShape)
            .semantics { selected = checked }
    ) {
        // The thumb shrinks from a circle to a thin bar while sliding to the end.
        val radius = thumbRadius - progress * (thumbRadius - strokeWidth / 1.5f)
        // On the 56 dp width end is 42 dp, so thumbOffset runs from 0 to 35 dp as progress goes
        // from 0 to 1.
        val end = size.width - trackEnd
        val thumbOffset = progress * (end - thumbPadding)
        val halfStroke = strokeWidth / 2f
        // Adding halfStroke keeps the stroked outline inside the 7 dp padding.
        val start = thumbPadding + halfStroke + thumbOffset
        val top = halfStroke + thumbTop
        // Width is 2 * radius - strokeWidth, 14.5 dp at progress 0 and 0.5 dp at progress 1
        // (radius 1 dp), while height stays 14.5 dp, giving a circle that narrows to a bar.
        drawContext.canvas.drawRoundRect(
            start,
            top,
            radius * 2 + start - strokeWidth,
            thumbRadius * 2 + top - strokeWidth,
            radius,
            radius,
            paint
        )
    }
}
