/*
 * Bundles the selection count flow, the selected-tile list, a TileViewHolder and one tile, so that
 * a plain () -> Unit callback can forward them all to bindSelection.
 */
package app.mainlist.drawer

import app.mainlist.model.AppListItem
import app.mainlist.viewholder.TileViewHolder
import app.drawer.query.TileEntity
import kotlinx.coroutines.flow.MutableStateFlow

class TileListUpdateAction : () -> Unit {
    private val countState: MutableStateFlow<Int>
    private val list: ArrayList<TileEntity>
    private val adapter: TileViewHolder
    private val tileItem: AppListItem

    constructor(state: MutableStateFlow<Int>, selectedEntities: ArrayList<TileEntity>, adapter: TileViewHolder, tileItem: AppListItem) {
        this.countState = state
        // The list is held by reference, so each invoke sees the caller's current contents.
        this.list = selectedEntities
        this.adapter = adapter
        this.tileItem = tileItem
    }

    override fun invoke() {
        bindSelection(countState, list, adapter, tileItem)
    }
}
