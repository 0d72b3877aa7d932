/*
 * Passes the selected thread ids and the pin flag to the DAO's pin.
 */
package app.tree.viewmodel

import com.evbetro.tree.presentation.list.viewmodel.TreeListViewModel

suspend fun TreeListViewModel.pinSelectedThreads(pin: Boolean) {
    treeListSource.repository.treeDb.threadDao()
        .pin(uiState.value.selectedIds, pin)
}
