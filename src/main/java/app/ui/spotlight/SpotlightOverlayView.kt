/*
 * Covers its whole area with a translucent themed color and erases up to two rounded rectangles to
 * full transparency. Setting holeRect or highLightedRect schedules a redraw, and onDraw builds
 * each frame in an offscreen bitmap before copying it to the view's canvas. The view fades in when
 * attached, fades out on any touch, and then calls onDismissListener.
 */
package app.ui.spotlight

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import com.evbetro.common.managers.theme.ThemeManager

class SpotlightOverlayView(
    context: Context
) : FrameLayout(
    context, null, 0
) {

    var holeRect: RectF? = null
        set(value) {
            // Equal non-null values skip the redraw, but setting null over null still posts one.
            if (field != null && field == value) return
            field = value
            postInvalidate()
        }

    private val bitmap: Bitmap by lazy(LazyThreadSafetyMode.NONE) {
        // The bitmap is sized from the view on the first draw and then reused. createBitmap throws
        // on a zero width or height, so drawing needs a laid-out view.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    }
    private val tempCanvas: Canvas by lazy(LazyThreadSafetyMode.NONE) { Canvas(bitmap) }
    private val overlayPaint: Paint = Paint().apply {
        color = resources.getColor(getOverlayColor(), context.theme)
        // An alpha of 178 out of 255 leaves the overlay color about 70 percent opaque.
        alpha = 178
    }
    private val bitmapPaint: Paint = Paint()
    private val clearPaint: Paint = Paint().apply {
        color = resources.getColor(android.R.color.transparent, context.theme)
        // CLEAR erases covered pixels to transparent, so the color here has no effect.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    /**
     * Radius for the focus rectangle
     */
    var holeRectRadius: Float = 32f
    var onDismissListener: (() -> Unit)? = null

    /**
     * A highlighted rect, without opacity
     */
    var highLightedRect: RectF? = null
        set(value) {
            if (field != null && field == value) return
            field = value
            postInvalidate()
        }

    /**
     * Radius for the highlighted rectangle
     */
    var highlightedRadius: Float = 32f

    init {
        setWillNotDraw(false)
    }

    private val themeManager: ThemeManager
        get() {
            if (ThemeManager.instance == null) {
                ThemeManager.instance = ThemeManager(context.applicationContext)
            }
            return ThemeManager.instance!!
        }

    // Overlay color resource for the current theme
    @ColorRes
    private fun getOverlayColor(): Int {
        return when (themeManager.preferences.getTheme()) {
            2 -> 2131100072
            4 -> 2131100967
            else -> 2131100070
        }
    }

    fun dismissWithFade() {
        animate()
            .setDuration(100L)
            .alpha(0f)
            .withEndAction { onDismissListener?.invoke() }
            .start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        alpha = 0f
        animate().setDuration(100L).alpha(1f).start()
    }

    override fun onDetachedFromWindow() {
        // With the listener cleared, a fade-out that ends after detaching calls nothing.
        onDismissListener = null
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        // Fill the overlay
        tempCanvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), clearPaint)
        tempCanvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), overlayPaint)

        holeRect?.let {
            tempCanvas.drawRoundRect(
                it, holeRectRadius, holeRectRadius, clearPaint
            )
        }

        highLightedRect?.let {
            tempCanvas.drawRoundRect(
                it, highlightedRadius, highlightedRadius, clearPaint
            )
        }

        canvas.drawBitmap(bitmap, 0f, 0f, bitmapPaint)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        dismissWithFade()

        // A touch inside holeRect returns false, so the event reaches views below. For example,
        // with holeRect (100, 100, 300, 200), a raw touch at (150, 150) is inside. A null event is
        // tested at (0, 0).
        return holeRect?.contains(
            event?.rawX ?: 0f, event?.rawY ?: 0f
        ) != true // touches inside the hole are not consumed
    }
}
