/*
 * Clears a shared tile selection. It publishes a snapshot of the selected tiles to listState, then
 * empties the list and sets countState to 0.
 */
package app.mainlist.drawer

import app.drawer.query.TileEntity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class TileListResetAction : () -> Unit {
    private val listState: MutableSharedFlow<List<TileEntity>>
    private val list: ArrayList<TileEntity>
    private val countState: MutableStateFlow<Int>

    constructor(
        listState: MutableSharedFlow<List<TileEntity>>,
        list: ArrayList<TileEntity>,
        countState: MutableStateFlow<Int>
    ) {
        this.listState = listState
        this.list = list
        this.countState = countState
    }

    override fun invoke() {
        // A copy is emitted because the list is cleared on the next lines; emitting the list
        // itself would hand collectors a list that empties under them.
        val snapshot = ArrayList<TileEntity>()
        snapshot.addAll(list)
        listState.tryEmit(snapshot)
        list.clear()
        countState.value = 0
    }
}
