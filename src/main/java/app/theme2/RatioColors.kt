package app.theme2

import androidx.compose.material.Colors

/** Colour bundle holding the [material] colours and the [cardColors]. */
data class RatioColors(val material: Colors, val cardColors: CardColors)
