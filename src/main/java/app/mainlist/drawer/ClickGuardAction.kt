/*
 * Starts a drag of the current drawer from its label view. Only if the drag-drop manager reports
 * that the drag started is the drawer's entity passed to the consumer, through ActionRunner kind
 * 0.
 */
package app.mainlist.drawer

import android.content.Context
import app.drawer.query.DrawerEntity
import app.dragdrop.DragPayload
import app.insets.RatioApp
import app.mainlist.viewholder.DrawerViewHolder
import cl.a0_2

class ClickGuardAction(
    private val drawerProvider: () -> DrawerItem?,
    private val holder: DrawerViewHolder,
    private val context: Context,
    private val drawerItemConsumer: a0_2<DrawerEntity>
) {
    operator fun invoke() {
        // Does nothing when the provider has no drawer.
        val current = drawerProvider() ?: return
        val itemView = holder.binding.root
        // Passing false lets the parent intercept touch events again before the drag begins.
        itemView.parent.requestDisallowInterceptTouchEvent(false)
        val appContext = context.applicationContext
        val dragDropManager = (appContext as RatioApp).dragDropManager()
        val label = holder.binding.label
        val entity = current.entity
        val payload = DragPayload(entity)
        val accept = ActionRunner(0, drawerItemConsumer, entity)
        val started = dragDropManager.startDragDrop2(label, payload, 0)
        if (started) {
            accept()
        }
    }
}
