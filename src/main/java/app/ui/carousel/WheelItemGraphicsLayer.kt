/*
 * Applies the style that offsetProvider returns for one row index to a graphics layer: rotation
 * about X, one scale for both axes, and alpha, looking the style up once per property.
 */
package app.ui.carousel

import androidx.compose.ui.graphics.GraphicsLayerScope

internal class WheelItemGraphicsLayer(
    private val index: Int,
    private val offsetProvider: (Int) -> WheelItemStyle
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(graphicsLayer: GraphicsLayerScope) = with(graphicsLayer) {
        rotationX = offsetProvider(index).rotationX
        val scale = offsetProvider(index).scale
        scaleX = scale
        scaleY = scale
        alpha = offsetProvider(index).alpha
    }
}
