/*
 * Turns drag events over the dock list into listener calls that name the child under the pointer
 * and which side of it a drop would land on. Events arrive directly through onDragEvent in local
 * coordinates, or from a DragDropFrameLayout parent through onDragReceived, which first shifts
 * them into local space. Both routes end in handleDragEvent. Only drags whose app component is a
 * tile or an app are handled; all others go to the default RecyclerView handling.
 */
package com.evbetro.kotlintiles.ui.dock

import android.content.Context
import android.util.AttributeSet
import android.view.DragEvent
import android.view.MotionEvent
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.compat.getAppComponent
import app.dragdrop.TileType
import com.evbetro.kotlintiles.ui.utils.DragTargetView
import com.evbetro.uicomponents.viewgroups.DragDropFrameLayout
import logging.Logger

class DockRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0),
    DragDropFrameLayout.DragListener {

    override fun onDragReceived(event: DragEvent?) {
        val x = event?.x ?: 0f
        val y = event?.y ?: 0f
        // Forwarded coordinates are in the parent's space; subtracting this view's left and top
        // makes them local, e.g. x 250 with left 50 becomes 200.
        handleDragEvent(event, x - left, y - top)
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        // Never intercepts touch events, so the list does not take over gestures that start on a
        // child.
        return false
    }

    /**
     * Points left of the leftmost child snap to that child, and points past the rightmost edge
     * snap to the last child. Otherwise children are scanned in child order and the first whose
     * left or right edge lies beyond x is returned. Example: with children spanning 0–100 and
     * 100–200, x 150 skips the first and returns the second. With no children every path returns
     * null.
     */
    fun findChildAtX(x: Float): View? {
        val children = children.sortedWith(Comparator { o1, o2 -> compareValues(o1.left, o2.left) })
        Logger.log("Children pos for $x: ${children.map(View::getLeft).toList()}")

        val firstLeft = children.firstOrNull()?.left ?: 0
        // Holds the right edge of the last child by left position, falling back to the full width
        // when there are no children.
        val lastLeft = children.lastOrNull()?.right ?: width

        return when {
            x < firstLeft -> children.firstOrNull()
            x > lastLeft -> children.lastOrNull()
            else -> {
                this.children.forEach {
                    when {
                        it.left > x -> return it
                        it.right > x -> return it
                        it.left < x && it.left + it.width > x -> return it
                    }
                }
                null
            }
        }
    }

    override fun onDragEvent(event: DragEvent?): Boolean {
        val x: Float = event?.x ?: 0f
        val y: Float = event?.y ?: 0f
        handleDragEvent(event, x, y)
        // Returning true keeps this view receiving the rest of the drag sequence.
        return true
    }

    fun handleDragEvent(event: DragEvent?, x: Float, y: Float) {
        val data = event?.getAppComponent(context)
        // Reads as event == null or a type that is neither tiles nor app; such drags, including
        // ones with no app component, fall through to the default handling.
        if (event == null || data?.type != TileType.TILES && data?.type != TileType.APP) {
            super.onDragEvent(event)
            return
        }
        // Only exit, drop and location are acted on; started, entered and ended produce no
        // listener call here.
        when (event.action) {
            DragEvent.ACTION_DRAG_EXITED -> dragDropListener?.onDragExited()

            DragEvent.ACTION_DROP -> {
                val child = findChildAtX(x)
                if (child != null) {
                    // Children must be BaseDockView instances; any other child type makes this
                    // cast throw.
                    dragDropListener?.onDrop(child as BaseDockView, event, computeDropSide(child, event, x, y))
                } else {
                    // A drop that hits no child is reported as an exit.
                    dragDropListener?.onDragExited()
                }
            }
            DragEvent.ACTION_DRAG_LOCATION -> {
                val child = findChildAtX(x)
                if (child != null) {
                    val side = computeDropSide(child, event, x, y)
                    dragDropListener?.onDragOver(child, side)
                }
            }
        }
    }

    private var dragDropListener: DragDropListener? = null

    fun setOnDragDropListener(listener: DragDropListener) {
        this.dragDropListener = listener
    }

    interface DragDropListener {
        fun onDragExited()
        fun onDrop(view: BaseDockView?, event: DragEvent, side: DragTargetView.DropPosition)
        fun onDragOver(child: View?, side: DragTargetView.DropPosition)
    }

    companion object {
        /**
         * Returns OUT when the event carries no app component. Otherwise it returns RIGHT if y is
         * past the view's bottom edge or x is past its horizontal middle, else LEFT. Example: a
         * view with left 100 and width 80 has its middle at 140, so x 150 gives RIGHT and x 120
         * with y inside gives LEFT.
         */
        fun computeDropSide(
            view: View,
            event: DragEvent,
            x: Float,
            y: Float
        ): DragTargetView.DropPosition {
            if (event.getAppComponent(view.context) == null) {
                return DragTargetView.DropPosition.OUT
            }
            val dockHeight = view.bottom.toFloat()
            val isUp = y > dockHeight
            val isRight = x > view.left + view.width / 2
            val side = if (isUp || isRight) DragTargetView.DropPosition.RIGHT else DragTargetView.DropPosition.LEFT
            Logger.log("Children pos for $side")
            return side
        }
    }
}
