/*
 * Toggles a drawer's open flag in the repository and reports its id through onResult only when the
 * drawer was closed, that is, when it is being opened.
 */
package app.mainlist.drawer

import app.drawer.query.TilesRepository
import app.mainlist.viewholder.DrawerViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun drawerClickCoroutine(
    drawerItem: DrawerItem,
    tilesRepository: TilesRepository,
    holder: DrawerViewHolder,
    onResult: (Int) -> Unit
) {
    if (!drawerItem.entity.open) {
        drawerItem.entity.id?.let(onResult)
    }
    val updated = drawerItem.entity.copy(open = !drawerItem.entity.open)
    tilesRepository.updateDrawer(updated)
    // This reads the entity from before the update, so the condition holds for a drawer being
    // opened whose icon is enabled.
    if (!drawerItem.entity.open && drawerItem.iconEnabled) {
        val context = holder.itemView.context
        withContext(Dispatchers.Main) {
            ActionCache(context)
        }
    }
}
