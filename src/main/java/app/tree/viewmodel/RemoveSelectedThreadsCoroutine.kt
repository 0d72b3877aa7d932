/*
 * Passes the thread ids currently selected in the UI state to the thread DAO's remove call.
 */
package app.tree.viewmodel

import app.tree.repository.TreeRepository
import com.evbetro.tree.presentation.list.viewmodel.TreeListViewModel

suspend fun TreeListViewModel.removeSelectedThreads() {
    (analyticsTracker.repository as TreeRepository).treeDb.threadDao()
        .remove(uiState.value.selectedIds)
}
