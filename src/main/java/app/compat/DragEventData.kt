package app.compat

import android.content.Context
import android.view.DragEvent
import app.dragdrop.DragData

/**
 * The DragData that DragDropManager.startDragDrop passed with this drag; null for a drag of
 * anything else.
 */
fun DragEvent.getAppComponent(context: Context): DragData? = localState as? DragData
