/*
 * Passes the currently selected thread ids and the archive flag to the thread DAO's filterThreads
 * call.
 */
package app.tree.viewmodel

import app.tree.repository.TreeRepository
import com.evbetro.tree.presentation.list.viewmodel.TreeListViewModel

suspend fun TreeListViewModel.archiveSelectedThreads(archive: Boolean) {
    (pagingSource.repository as TreeRepository).treeDb.threadDao()
        .filterThreads(uiState.value.selectedIds, archive)
}
