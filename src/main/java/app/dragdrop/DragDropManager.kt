/*
 * Starts framework drag-and-drop with a DragData payload passed as local state and records that
 * payload in observable flows. dragState and isDragging are updated only when the framework
 * accepts the drag. isDraggingFlow is a read-only view of the same flag.
 */
package app.dragdrop

import android.content.ClipData
import android.util.Log
import android.view.View
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DragDropManager {

    val dragState: MutableStateFlow<DragData?> = MutableStateFlow(null)

    val isDragging = MutableStateFlow(false)

    val isDraggingFlow: StateFlow<Boolean> = isDragging.asStateFlow()

    fun startDragDrop(view: View, dragData: DragData, flags: Int): Boolean {
        // A call made while isDragging is true returns false without starting a drag. The clip
        // data is a fixed label and text, and the payload travels as local state.
        if (isDragging.value) {
            Log.w(TAG, "startDragDrop(): called while dragging with $dragData")
            return false
        }

        val result = view.startDragAndDrop(
            ClipData.newPlainText("Label", "Text"),
            View.DragShadowBuilder(view),
            dragData,
            flags
        )

        if (result) {
            dragState.value = dragData
            isDragging.value = true
        }

        return result
    }

    companion object {
        private const val TAG = "DragDropManager"
    }
}
