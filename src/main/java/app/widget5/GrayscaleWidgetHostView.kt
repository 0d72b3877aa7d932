/*
 * Hosts an app widget that can be drawn in grayscale, kept from receiving touches, and can report
 * a long press from a drag. Setting `grayScaleEnabled` makes drawing go through a layer with a
 * zero-saturation color filter. `canTouchChildren` and `findListView` decide touch interception.
 * `setOnLongClickListener` only stores the listener, so long presses come solely from move timing
 * in onInterceptTouchEvent. If layout throws, the widget is reset to empty RemoteViews.
 */
package app.widget5

import android.annotation.SuppressLint
import android.appwidget.AppWidgetHostView
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.core.view.children

@SuppressLint("ViewConstructor")
class GrayscaleWidgetHostView(context: Context) : AppWidgetHostView(context) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var lastDownTime: Long = 0L
    private var longClickListener: OnLongClickListener? = null
    var canTouchChildren: Boolean = true
    /**
     * The setter invalidates, so a change is redrawn without waiting for other updates.
     */
    var grayScaleEnabled: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Saturation 0 maps every color to its gray level.
     */
    private val grayscalePaint: Paint = run {
        val cm = ColorMatrix()
        cm.setSaturation(0f)
        Paint().also {
            it.colorFilter = ColorMatrixColorFilter(cm)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (grayScaleEnabled) {
            @Suppress("DEPRECATION")
            canvas?.saveLayer(null, grayscalePaint, Canvas.ALL_SAVE_FLAG)
            super.dispatchDraw(canvas)
            canvas?.restore()
        } else {
            super.dispatchDraw(canvas)
        }
    }

    override fun getErrorView(): View = inflater.inflate(2131558464, this, false)

    /**
     * Super is not called, so the view's built-in long-click handling is not armed by this
     * listener.
     */
    override fun setOnLongClickListener(l: OnLongClickListener?) {
        longClickListener = l
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Intercepting every event keeps the widget's content from receiving any touch.
        if (!canTouchChildren) return true

        // When any ListView is inside, the parent is asked not to intercept so the list can
        // scroll, and long-press detection is skipped.
        if (findListView(this) != null) {
            parent.requestDisallowInterceptTouchEvent(true)
            return false
        }

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastDownTime = System.currentTimeMillis()
            MotionEvent.ACTION_MOVE -> {
                // Each move more than 300 ms after the down fires the listener; for example, a
                // move at 350 ms fires it, and so does every later move.
                if (System.currentTimeMillis() - lastDownTime > 300) {
                    longClickListener?.onLongClick(this)
                }
            }
        }
        // This path never intercepts, so children still get every event.
        return false
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        try {
            super.onLayout(changed, left, top, right, bottom)
        } catch (t: RuntimeException) {
            // The reset is posted to run after the failing layout pass rather than inside it.
            post { updateAppWidget(android.widget.RemoteViews(appWidgetInfo.provider.packageName, 0)) }
        }
    }

    companion object {
        @JvmStatic
        fun findListView(parent: ViewGroup): ListView? {
            for (child in parent.children) {
                if (child is ViewGroup) {
                    findListView(child)?.let { return it }
                }
            }
            for (child in parent.children) {
                if (child is ListView) return child
            }
            return null
        }
    }
}
