package ui

import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat

/**
 * Paint helpers of the tile views.
 */
object PaintStyleApplier {
    /** Sets [paint] to the colour resource [color], resolved in the theme of [view]. */
    @JvmStatic
    fun applyColor(view: View, color: Int, paint: Paint) {
        paint.color = ContextCompat.getColor(view.context, color)
    }
}
