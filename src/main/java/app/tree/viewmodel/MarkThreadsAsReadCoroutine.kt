/*
 * Passes the selected thread ids with a fixed true flag to the thread DAO's markRead.
 */
package app.tree.viewmodel

import app.tree.repository.TreeRepository
import com.evbetro.tree.presentation.list.viewmodel.TreeListViewModel

suspend fun TreeListViewModel.markThreadsAsRead() {
    (listRepository.repository as TreeRepository).treeDb.threadDao()
        .markRead(uiState.value.selectedIds, true)
}
