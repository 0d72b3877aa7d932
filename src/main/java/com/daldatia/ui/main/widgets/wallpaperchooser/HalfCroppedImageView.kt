/*
 * Image view that paints only one rectangle of itself. The rectangle is rebuilt from the view size
 * whenever that size changes and is applied as a clip in onDraw.
 */
package com.daldatia.ui.main.widgets.wallpaperchooser

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class HalfCroppedImageView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs, 0) {
    private val clipPath = Path()

    override fun onDraw(canvas: Canvas) {
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // Reset drops the previous rectangle, so rectangles from earlier sizes do not add to the
        // new clip.
        clipPath.reset()

        // Only the left half of the image is drawn
        clipPath.addRect(
            RectF(0f, 0f, width / 2f, height.toFloat()), Path.Direction.CW
        )
    }
}
