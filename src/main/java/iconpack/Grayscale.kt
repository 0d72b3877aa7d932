package iconpack

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable

/**
 * Draws [drawable] in shades of gray.
 */
fun applyGrayscale(drawable: Drawable) {
    drawable.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
}
