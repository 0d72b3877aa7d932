/*
 * Decides which part of this frame a dragged item is over and reports it to one listener. Callers
 * first register, per TileType, the positions that type may use through
 * setDropDataTypesAndDisplayData. resolveLocation reads the drag payload, looks up that type's
 * config and maps the pointer to CENTER, a side or OUT. onDragEvent calls it on each location
 * update and on drop, and forwards the results to the DropListener set with setOnDropListener. A
 * payload whose type has no config always resolves to OUT, so configs must be set before the drag
 * arrives.
 */
package com.evbetro.kotlintiles.ui.utils

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.DragEvent
import android.widget.FrameLayout
import app.compat.getAppComponent
import app.dragdrop.DragData
import app.dragdrop.TileType
import java.util.HashMap

open class DragTargetView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {

    private var dropListener: DropListener? = null

    /**
     * Fraction of the height or width each side band takes away from the center rectangle; a ratio
     * applies only when that side is enabled in the config.
     */
    private val topRatio: Float = 0.2F
    private val bottomRatio: Float = 0.2F
    private val leftRatio: Float = 0.2F
    private val rightRatio: Float = 0.2F

    /**
     * Keyed by payload type; a later call for the same type replaces the earlier entry.
     */
    val dropTargetConfigs = HashMap<TileType, DropTargetConfig>()
    private val logTag = "DragTargetView"

    data class DropTargetConfig(
        val top: Boolean,
        val right: Boolean,
        val bottom: Boolean,
        val left: Boolean,
        val center: Boolean
    )

    enum class DropPosition {
        TOP, RIGHT, BOTTOM, LEFT, CENTER, OUT
    }

    interface DropListener {
        fun onDrop(location: DropPosition, dragData: DragData)
        fun onLocationChanged(location: DropPosition, dragData: DragData)
    }

    /**
     * Example: in a 100x200 view with every position enabled, the center rectangle is
     * (20,40)-(80,160), so a point at (50,100) returns CENTER. When center is disabled the
     * rectangle is empty, contains never matches, and only a side can be returned.
     */
    fun resolveLocation(event: DragEvent): DropPosition {
        val dragData = event.getAppComponent(context)

        if (dragData == null) return DropPosition.OUT

        val dropConfig = dropTargetConfigs[dragData.type]

        if (dropConfig == null) {
            return DropPosition.OUT
        }

        val centerRegion: RectF
        if (dropConfig.center) {
            // A disabled side leaves the center rectangle reaching that edge, so the center also
            // covers that band.
            val leftRatio = if (dropConfig.left) leftRatio * width else 0F
            val topRatio = if (dropConfig.top) topRatio * height else 0F
            val rightRatio =
                if (dropConfig.right) width - rightRatio * width else width.toFloat()
            val bottomRatio =
                if (dropConfig.bottom) height - bottomRatio * height else height.toFloat()
            centerRegion = RectF(
                leftRatio,
                topRatio,
                rightRatio,
                bottomRatio
            )
        } else {
            centerRegion = RectF(0F, 0F, 0F, 0F)
        }

        if (centerRegion.contains(event.x, event.y)) {
            return DropPosition.CENTER
        } else {
            // Split the view by two lines into four triangles; the side is picked
            // from which side of each line the touch point lies on.
            var inD1 = (1 - event.x / width) * height > event.y
            val m = width.toFloat() / height
            var inD2 = event.x * m > event.y
            val position = if (inD1 && inD2) DropPosition.TOP
            else if (inD1 && !inD2) DropPosition.LEFT
            else if (!inD1 && inD2) DropPosition.RIGHT
            else if (!inD1 && !inD2) DropPosition.BOTTOM
            else DropPosition.OUT

            // CENTER and OUT never reach this branch as sides; they count as not allowed.
            val positionAllowed = when (position) {
                DropPosition.TOP -> dropConfig.top
                DropPosition.RIGHT -> dropConfig.right
                DropPosition.BOTTOM -> dropConfig.bottom
                DropPosition.LEFT -> dropConfig.left
                else -> false
            }
            if (positionAllowed) {
                return position
            }

            // Side not accepted for this type: use the closer of the two neighbouring sides.
            return when (position) {
                // Example: TOP disallowed at x = 70 in a 100-wide view falls back to RIGHT. The
                // fallback side is not checked against the config, so it is returned even when it
                // is disabled too.
                DropPosition.TOP, DropPosition.BOTTOM ->
                    if (event.x >= width / 2) DropPosition.RIGHT else DropPosition.LEFT
                DropPosition.RIGHT, DropPosition.LEFT ->
                    if (event.y >= height / 2) DropPosition.BOTTOM else DropPosition.TOP
                else -> DropPosition.OUT
            }
        }
    }

    /**
     * Only positions present in the varargs are enabled; duplicates change nothing and OUT is
     * ignored. With no positions every flag is false, and resolveLocation then still returns a
     * side through its fallback rather than OUT.
     */
    fun setDropDataTypesAndDisplayData(type: TileType, vararg location: DropPosition) {
        val topDropNeeded = location.contains(DropPosition.TOP)
        val bottomDropNeeded = location.contains(DropPosition.BOTTOM)
        val leftDropNeeded = location.contains(DropPosition.LEFT)
        val rightDropNeeded = location.contains(DropPosition.RIGHT)
        val centerDropNeeded = location.contains(DropPosition.CENTER)

        dropTargetConfigs[type] = DropTargetConfig(
            topDropNeeded,
            rightDropNeeded,
            bottomDropNeeded,
            leftDropNeeded,
            centerDropNeeded
        )
    }

    /**
     * Only logs each event before the standard dispatch.
     */
    final override fun dispatchDragEvent(event: DragEvent?): Boolean {
        Log.v(logTag, "dispatchDragEvent() called with: event = $event")
        return super.dispatchDragEvent(event)
    }

    /**
     * Returns true for every non-null event, including ACTION_DRAG_STARTED, so the view keeps
     * receiving the rest of the drag.
     */
    final override fun onDragEvent(event: DragEvent?): Boolean {
        if (event == null) {
            return super.onDragEvent(event)
        }

        when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                Log.d(logTag, "ACTION_DRAG_STARTED: ")
            }
            DragEvent.ACTION_DRAG_ENTERED -> {
                Log.d(logTag, "ACTION_DRAG_ENTERED: ")
            }
            DragEvent.ACTION_DRAG_LOCATION -> {
                // Updates are skipped when the payload cannot be read; otherwise the listener
                // hears every move, including ones that resolve to OUT.
                event.getAppComponent(context)?.let {
                    val dropLocation = resolveLocation(event)
                    dropListener?.onLocationChanged(dropLocation, it)
                }
            }
            DragEvent.ACTION_DRAG_EXITED -> {
                Log.d(logTag, "ACTION_DRAG_EXITED: ")
                // Reports OUT explicitly, because this view gets no further location updates after
                // the pointer leaves it.
                event.getAppComponent(context)?.let {
                    dropListener?.onLocationChanged(DropPosition.OUT, it)
                }
            }
            DragEvent.ACTION_DROP -> {
                Log.d(logTag, "ACTION_DROP: ")
                val resolvedDropLocation = resolveLocation(event)


                // A drop resolving to OUT, such as one whose type has no config, is not forwarded.
                if (resolvedDropLocation != DropPosition.OUT) {
                    event.getAppComponent(context)?.let {
                        dropListener?.onDrop(resolvedDropLocation, it)
                    }
                }
            }
        }
        return true
    }

    /**
     * Only one listener is kept; each call replaces the previous one.
     */
    fun setOnDropListener(listener: DropListener) {
        dropListener = listener
    }

}
