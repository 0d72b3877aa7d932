/*
 * Sets a graphics layer's X rotation, uniform scale and alpha from the style that offsetProvider
 * returns for the captured index.
 */
package app.ui.carousel

import androidx.compose.ui.graphics.GraphicsLayerScope

internal class WheelItemGraphicsLayerAlt(
    private val index: Int,
    private val offsetProvider: (Int) -> WheelItemStyle
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(graphicsLayer: GraphicsLayerScope) = with(graphicsLayer) {
        rotationX = offsetProvider(index).rotationX
        // Both axes share one scale, so proportions are kept.
        val scale = offsetProvider(index).scale
        scaleX = scale
        scaleY = scale
        alpha = offsetProvider(index).alpha
    }
}
