/*
 * Draws a progress knob inside an animated-visibility slot. On each draw the canvas places a
 * circle at the horizontal point matching info.progress. Its height and radius follow sizeState,
 * so a change to that state moves and resizes the knob on the next draw.
 */
package app.mediaplayer

import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.g_2
import androidx.compose.ui.Modifier
import app.news.NewsSourceUi
import d0.ColorValue
import g0.Painter
import M.Composer
import M.MutableState
import media.MediaPlayerCardUIState
import w.AnimatedVisibilityScope
import y.CanvasComposable

internal class AnimatedProgressSlot(
    private val modifier: Modifier,
    private val info: MediaPlayerCardUIState,
    private val color: Long,
    private val sizeState: MutableState<Float>
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        val expandedModifier = g_2.c(modifier, 1f)

        CanvasComposable.canvas(
            // Horizontal padding of 12 on both sides
            f_2.j(expandedModifier, 12f, 0f, 12f, 0f, 10),
            { painter: Painter ->
                val fullWidth = ColorValue.width(painter.size()) * info.progress
                val center = NewsSourceUi.packFloats(
                    fullWidth,
                    sizeState.value / 1.43f
                )
                // With sizeState at 30, the radius is 10 and the center's y is about 20.98.
                val radius = sizeState.value / 3

                // Draws the progress knob at the current position
                Painter.drawCircleWithDefaults(painter, color, radius, center, 120)
            },
            composer,
            0
        )
    }
}
