/*
 * Writes the playback position text onto the native canvas, centred over the point that matches
 * info.progress, in the size, typeface and color held by its states.
 */
package app.mediaplayer

import android.graphics.Paint
import android.graphics.Typeface
import app.ui.ColorUtils
import d0.ColorValue
import e0.CanvasConversions
import g0.Painter
import media.MediaPlayerCardUIState
import M.MutableState

internal class CanvasLabelDrawer(
    private val info: MediaPlayerCardUIState,
    private val color: Long,
    private val fontSizeState: MutableState<Float>,
    private val typefaceState: MutableState<Typeface>
) : Function1<Painter, Unit> {
    override fun invoke(painter: Painter) {
        val totalWidth = ColorValue.width(painter.size())
        val canvas = CanvasConversions.nativeCanvas(painter.drawContext().canvas())
        // Example: width 300 and progress 0.4 give x 120, and CENTER alignment puts the text's
        // middle there.
        val labelX = totalWidth * info.progress

        val paint = Paint().apply {
            textAlign = Paint.Align.CENTER
            textSize = fontSizeState.value
            typeface = typefaceState.value
            color = ColorUtils.toArgb(this@CanvasLabelDrawer.color)
        }

        // The y of 0 is the baseline, so the glyphs sit above the top edge of the drawing area.
        canvas.drawText(info.positionText, labelX, 0f, paint)
    }
}
