/*
 * Supplies a new Canvas that draws into the overlay's bitmap property.
 */
package app.ui.spotlight

import android.graphics.Canvas

class ViewCanvasProvider(
    val menuView: SpotlightOverlayView
) : () -> Canvas {
    override fun invoke(): Canvas = Canvas(menuView.bitmap)
}
