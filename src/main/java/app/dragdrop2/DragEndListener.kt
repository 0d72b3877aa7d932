package app.dragdrop2

import android.content.Context
import android.view.DragEvent
import android.view.View
import app.insets.AppComponentProvider

/**
 * Resets the shared dragging flag and drag state once a drag operation ends.
 */

class DragEndListener(private val context: Context) : View.OnDragListener {
    override fun onDrag(view: View, dragEvent: DragEvent): Boolean {
        if(dragEvent.action == DragEvent.ACTION_DRAG_ENDED) {
            (context.applicationContext as AppComponentProvider).dragDropManager().isDragging.value = false
            (context.applicationContext as AppComponentProvider).dragDropManager().dragState.value = null
        }
        // Returning true for ACTION_DRAG_STARTED is what lets this view go on to receive
        // ACTION_DRAG_ENDED.
        return true
    }
}
