package app.ui.carousel

/** How a wheel-picker item at some distance from the centre is drawn: tilted, scaled and faded. */
internal data class WheelItemStyle(val rotationX: Float, val scale: Float, val alpha: Float)
