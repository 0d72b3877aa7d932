/*
 * Draw block for one controller item: index is compared with the controller list in the captured
 * UI state, and surfaceContainer colours the divider.
 */
package app.mediaplayer

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import media.MediaPlayerCardUIState

class ProgressDrawLambda(
    private val index: Int,
    private val state: MediaPlayerCardUIState,
    private val surfaceContainer: Color
) : Function1<ContentDrawScope, Unit> {
    override operator fun invoke(p1: ContentDrawScope) {
        // Draws the content, then a divider along the right edge of every item but the last.
        p1.drawContent()

        // With three controllers lastIndex is 2, so items 0 and 1 get a divider and item 2 does
        // not.
        if (index != state.controllers.lastIndex) {
            val width = p1.size.width
            val height = p1.size.height
            // The 4 px stroke is centred on x = width, so clipping to the item keeps only its
            // inner 2 px.
            p1.clipRect(0f, 0f, width, height) {
                p1.drawLine(
                    SolidColor(surfaceContainer),
                    Offset(p1.size.width, 0f),
                    Offset(p1.size.width, p1.size.height),
                    strokeWidth = 4f,
                    cap = StrokeCap.Square
                )
            }
        }
    }
}
