/*
 * Passes the current selection's thread ids and the given mute flag to the thread DAO's mute call.
 */
package app.tree.viewmodel

import app.tree.repository.TreeRepository
import com.evbetro.tree.presentation.list.viewmodel.TreeListViewModel

suspend fun TreeListViewModel.muteSelectedThreads(mute: Boolean) {
    (treeCache.repository as TreeRepository).treeDb.threadDao()
        .mute(uiState.value.selectedIds, mute)
}
