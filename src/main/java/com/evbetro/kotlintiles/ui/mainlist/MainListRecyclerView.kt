/*
 * Lays the main tile list out as a RecyclerView that also turns touches into gesture events and
 * drags into drop positions for a listener. Touches go through a GestureDetector whose listener's
 * eventFlow is exposed as gestures. Drag events pass through base handling first, then findViewAt
 * maps the pointer to a child and computeDropPosition decides where the drop lands relative to
 * that child. setOnDragDropListener must be called before any callbacks fire, since a null
 * listener silently swallows them.
 */
package com.evbetro.kotlintiles.ui.mainlist

import android.content.Context
import android.util.AttributeSet
import android.view.DragEvent
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.children
import cl.f0_2
import com.evbetro.kotlintiles.ui.utils.DragTargetView.DropPosition
import app.dragdrop.TileType
import draghelper.getAppComponent
import app.dragdrop2.DragDropScrollRecyclerView
import app.mainlist.viewholder.DrawerItemView
import tiles.TileEvent
import tiles.TilesGestureListener

internal class MainListRecyclerView(context: Context, attrs: AttributeSet?) :
    DragDropScrollRecyclerView(context, attrs, 0) {

    val gestures: f0_2<TileEvent>

    private val gestureDetector: GestureDetector

    init {
        val gestureListener = TilesGestureListener()
        gestureDetector = GestureDetector(context, gestureListener)
        // The detector and the exposed flow share one listener, so gestures emits whatever that
        // listener builds from the touches fed in onTouchEvent.
        gestures = gestureListener.eventFlow
    }

    public override fun getTopPaddingOffset(): Int = -this.paddingTop

    public override fun getBottomPaddingOffset(): Int = this.paddingBottom

    /**
     * Returning true makes View use the two offsets above, so drawing reaches up into the top
     * padding and down into the bottom padding.
     */
    public override fun isPaddingOffsetRequired() = true

    override fun onDragEvent(event: DragEvent?): Boolean {
        if (event == null) return super.onDragEvent(event)
        // Base drag handling runs for every non-null event, before and independent of the listener
        // callbacks below.
        handleDragEvent(event)

        when (event.action) {
            DragEvent.ACTION_DRAG_LOCATION -> {
                val view = findViewAt(event.x, event.y)
                // A location over no child produces no callback, so the listener keeps its last
                // position.
                if (view != null) run {
                    computeDropPosition(view, event).let { position ->
                        dragDropListener?.onDragLocation(view, position)
                    }
                }
            }

            DragEvent.ACTION_DRAG_EXITED -> {
                dragDropListener?.onDragExited()
            }
            DragEvent.ACTION_DROP -> {
                val view = findViewAt(event.x, event.y)
                if (view != null) {
                    dragDropListener?.onDrop(view as DrawerItemView, event, computeDropPosition(view, event))
                } else {
                    dragDropListener?.onDragExited()
                }
            }
        }
        // Every non-null event is accepted, which keeps this view receiving the rest of the drag.
        return true
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // The detector's result is ignored, so gesture detection never stops the normal scroll
        // handling in super.
        gestureDetector.onTouchEvent(e)
        return super.onTouchEvent(e)
    }

    /**
     * Returns the child containing the point; a point above the first child or below the last
     * clamps to that child, and a point in a gap falls back to the loop below.
     */
    fun findViewAt(x: Float, y: Float): View? {
        val top = children.firstOrNull()?.top ?: 0
        val bottom = children.lastOrNull()?.bottom ?: height

        if (y < top) return children.firstOrNull()
        if (y > bottom) return children.lastOrNull()

        find@ for (item in children) {
            return when {
                (item.left >= x) -> continue@find
                (item.left + item.width <= x) -> continue@find
                (item.top >= y) -> continue@find
                (item.top + item.height <= y) -> continue@find
                else -> item
            }
        }

        var target: View? = null

        // No child contains the point: take the lowest child that starts above it
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: throw IndexOutOfBoundsException()
            // Example: children spanning 0..100 and 110..200 with y=105 pick the first, since only
            // its top is at or above y.
            if (child.top <= y && child.bottom >= (target?.bottom ?: 0)) {
                target = child
            }
        }
        return target
    }

    /**
     * Computes the drop position of a drag event over the given item view.
     * @see DrawerItemView
     */
    fun computeDropPosition(view: View, event: DragEvent): DropPosition {
        // Without an app component readable from the drag, the position is OUT and no cast of the
        // view happens.
        val app = getAppComponent(event, context) ?: return DropPosition.OUT
        val itemView = view as DrawerItemView

        // Items whose listItem type is 0 take center or top/bottom drops; every other item splits
        // left/right.
        val center = itemView.listItem?.type == 0
        val drawer = app.type == TileType.DRAWER

        return when {
            center && !drawer -> DropPosition.CENTER
            // Example: top 100 and height 80 give a midpoint of 140, so y=120 is TOP and y=150 is
            // BOTTOM.
            center && drawer -> if (event.y < (itemView.top + itemView.height/2)) DropPosition.TOP else DropPosition.BOTTOM
            else -> {
                // Only possible when findViewAt clamped a point below the last child to that
                // child.
                val belowItem = event.y > itemView.bottom
                val onTheRightSide = event.x > (itemView.left + itemView.width/2)
                when {
                    belowItem -> DropPosition.RIGHT // drop to right item when dragged to the bottom
                    onTheRightSide -> DropPosition.RIGHT
                    else -> DropPosition.LEFT
                }
            }
        }
    }

    private var dragDropListener: DragDropListener? = null
    fun setOnDragDropListener(listener: DragDropListener) {this.dragDropListener = listener}

    interface DragDropListener {
        fun onDrop(itemView: DrawerItemView, event: DragEvent, position: DropPosition)
        fun onDragExited()
        fun onDragLocation(view: View, position: DropPosition)
    }

}
