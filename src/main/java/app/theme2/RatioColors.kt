package app.theme2

import K.u_2

/** Colour bundle holding the [material] colours and the [cardColors]. */
data class RatioColors(val material: u_2, val cardColors: CardColors)
