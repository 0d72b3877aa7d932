/*
 * Builds and shows a popup action menu when a drawer row is long-pressed. The menu is anchored to
 * the row's label. Each entry pairs a string and an icon with an action object that gets the
 * scope, the item, the repository or the fragment manager it needs. The lock and sort entries are
 * chosen from the entity's state at the moment of the press.
 */
package app.mainlist.drawer

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import app.drawer.query.TilesRepository
import app.mainlist.model.DrawerItem
import app.mainlist.viewholder.DrawerViewHolder
import app.notes.ui2.ModeActionLambda
import app.ui.spotlight.ActionItem
import app.ui.spotlight.ActionMenuBuilder
import com.evbetro.kotlintiles.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DrawerItemLongClickListener(
    private val drawerItem: () -> DrawerItem?,
    private val scope: LifecycleCoroutineScopeImpl,
    private val holder: DrawerViewHolder,
    private val fragmentManager: FragmentManager,
    private val tilesRepository: TilesRepository,
    private val openDrawerEditor: (Any?) -> Unit
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        // The item is fetched at press time, as in the click listener; with no item, no menu is
        // shown, but the press is still reported as handled.
        val item = drawerItem()
        if (item != null) {
            val binding = holder.binding
            val context = binding.root.context
            val entity = item.entity
            // This snapshot fixes both the lock entry's label and icon and the isLocked value
            // handed to DrawerLockAction, so all three agree even if the entity changes while the
            // menu is open.
            val isLocked = entity.locked

            // The sort entry offers the opposite of the current mode: an alphabetically ordered
            // drawer gets "manual order", and any other drawer gets "sort by alphabet".
            val sortAction = if (entity.orderAlphabetically) {
                ActionItem(
                    context.getString(R.string.tile_manual_order),
                    ContextCompat.getDrawable(context, R.drawable.ic_sort)
                ) {
                    // The entity copy is taken before the coroutine starts, and updateDrawer then
                    // runs on Dispatchers.IO, off the main thread.
                    val copy = entity.copy()
                    scope.launch(Dispatchers.IO) {
                        tilesRepository.updateDrawer(copy)
                    }
                }
            } else {
                ActionItem(
                    context.getString(R.string.tile_sort_by_alphabet),
                    ContextCompat.getDrawable(context, R.drawable.ic_sort_ascending),
                    SortItemLauncher(scope, entity, tilesRepository)
                )
            }

            val actionMenu = ActionMenuBuilder(context)
            actionMenu.setAnchor(binding.label)
            // The array order is the order shown in the menu: edit, lock or unlock, sort, change
            // icon, display mode, delete.
            val actionItems = arrayOf(
                ActionItem(
                    context.getString(R.string.tile_edit_title),
                    ContextCompat.getDrawable(context, R.drawable.ic_edit),
                    ContextMenuLauncher(scope, item, tilesRepository)
                ),
                ActionItem(
                    context.getString(if (isLocked) R.string.unlock_drawer else R.string.lock_drawer),
                    ContextCompat.getDrawable(
                        context,
                        if (isLocked) R.drawable.ic_unlocked else R.drawable.ic_lock
                    ),
                    DrawerLockAction(
                        binding, holder, isLocked, context, scope, item, tilesRepository
                    )
                ),
                sortAction,
                ActionItem(
                    context.getString(R.string.tile_change_icon),
                    ContextCompat.getDrawable(context, R.drawable.ic_image),
                    ChangeIconAction(scope, item, context, fragmentManager)
                ),
                ActionItem(
                    context.getString(R.string.tile_display_mode),
                    ContextCompat.getDrawable(context, R.drawable.ic_view_size),
                    ModeActionLambda(1, openDrawerEditor, item)
                ),
                ActionItem(
                    context.getString(R.string.tile_delete_dialog_title),
                    ContextCompat.getDrawable(context, R.drawable.ic_delete),
                    DialogAction(scope, item, context, tilesRepository, 0)
                )
            )

            // The items must be set before show, because the builder is filled in place and then
            // displayed.
            actionMenu.setItems(actionItems.asList())
            actionMenu.show()
        }
        // Returning true tells Android the long press was consumed, so no ordinary click follows
        // it.
        return true
    }
}
