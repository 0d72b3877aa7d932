/*
 * Loads the threads merged under the given thread id from the DAO and stores them in the UI
 * state's mergedThreadsForSelected.
 */
package app.tree.viewmodel

import app.tree.repository.TreeRepository
import com.evbetro.tree.presentation.list.viewmodel.TreeListViewModel
import kotlinx.coroutines.flow.update

suspend fun TreeListViewModel.getMergedThreads(threadId: Long) {
    val mergedThreads = (searchDataSource.repository as TreeRepository).treeDb.threadDao().mergedThreads(threadId)
    _uiState.update { it.copy(mergedThreadsForSelected = mergedThreads) }
}
