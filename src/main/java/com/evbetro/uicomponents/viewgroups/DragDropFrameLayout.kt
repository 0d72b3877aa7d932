/*
 * Lets a child view take drag events by implementing DragListener, while the frame layout itself
 * only reports back whether some child accepted them.
 */
package com.evbetro.uicomponents.viewgroups

import android.content.Context
import android.util.AttributeSet
import android.view.DragEvent
import android.widget.FrameLayout
import androidx.core.view.children

/**
 * A frame layout that will forward [DragEvent]s to the first child of the layout.
 */
class DragDropFrameLayout(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    interface DragListener {
        fun onDragReceived(dragEvent: DragEvent?)
    }

    /**
     * true is returned whenever the first child is a DragListener, whatever the event. Answering
     * false to ACTION_DRAG_STARTED stops further events of that drag for this view.
     */
    override fun onDragEvent(event: DragEvent?): Boolean {
        val childAsDragListener = children.firstOrNull() as? DragListener
        return if (childAsDragListener != null) {
            childAsDragListener.onDragReceived(event)
            true
        } else {
            false
        }
    }
}
