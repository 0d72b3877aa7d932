/*
 * Clips a frame layout's own drawing and its children's drawing to a rounded rectangle whose
 * corner radius comes from a styled dimension attribute. The clip path is rebuilt on each size
 * change, so its shape always follows the current bounds.
 */
package com.evbetro.uicomponents.viewgroups

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import ui.attrs.StyleableAttrs

open class RoundedCornersLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, 0) {

    private val clipPath = Path()
    private val cornerRadius: Int

    // The default style attribute is not applied
    init {
        val attributes =
            getContext().obtainStyledAttributes(attrs, StyleableAttrs.attrSetE, 0, 0)
        // Index 0 of attrSetE holds the radius in pixels. When the attribute is missing the radius
        // is 0, which gives square corners.
        cornerRadius = attributes.getDimensionPixelSize(0, 0)
        attributes.recycle()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Restoring to the saved count keeps the clip from carrying over to anything the parent
        // draws after this view.
        val save: Int = canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(save)
    }

    override fun draw(canvas: Canvas) {
        // draw covers this view's background as well, which dispatchDraw alone would leave
        // unclipped.
        val save: Int = canvas.save()
        canvas.clipPath(clipPath)
        super.draw(canvas)
        canvas.restoreToCount(save)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.apply {
            clipPath(clipPath)
            super.onDraw(this)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clipPath.run {
            reset()
            // For example, a 200 by 100 view with radius 16 gets a rectangle from (0,0) to
            // (200,100) with 16-pixel corner arcs.
            addRoundRect(
                RectF(0f, 0f, w.toFloat(), h.toFloat()),
                cornerRadius.toFloat(),
                cornerRadius.toFloat(),
                Path.Direction.CW
            )
        }
    }
}
