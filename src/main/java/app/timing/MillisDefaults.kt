package app.timing

import M.v_2
import e0.B_2

/**
 * Single shared object, so every reader gets the same composition local instance.
 */
object MillisDefaults {
    // Composition local whose default value is the color constant B_2.g
    val LocalAppMillisColor = v_2.c { B_2(B_2.g) }

}
