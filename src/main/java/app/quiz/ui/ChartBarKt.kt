/*
 * Draws one chart entry: the number, which cross-fades whenever it changes, followed by a thin
 * vertical line in the same color that fills the row's height.
 */
package app.quiz.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

@Composable
fun drawBar(value: Long, color: Color) {
    // Bottom alignment sets the number at the foot of the row, beside the full-height line.
    Row(
        verticalAlignment = Alignment.Bottom
    ) {

        // The animation keys on the value, so a new number fades in while the old one fades out;
        // an unchanged value is not animated.
        AnimatedContent(
            targetState = value,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
        ) { number ->
            Text(text = number.toString(), color = color)
        }

        // Thin vertical line drawn after the value
        Box(
            modifier = Modifier.padding(4.dp)
                .fillMaxHeight()
                .width(1.dp)
                .background(color, RectangleShape),
        )
    }
}
