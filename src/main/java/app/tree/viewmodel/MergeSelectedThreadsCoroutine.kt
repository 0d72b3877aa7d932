/*
 * Hands the target thread id and the ids of all given threads to the DAO's merge.
 */
package app.tree.viewmodel

import app.model3.ThreadModel
import app.tree.repository.TreeRepository
import com.evbetro.tree.presentation.list.viewmodel.TreeListViewModel

suspend fun TreeListViewModel.mergeSelectedThreads(thread: ThreadModel, mergedThreads: List<ThreadModel>) {
    val threadId = thread.thread.id ?: return
    // A null id on any thread returns from the whole function, so no merge happens; the target's
    // id is included.
    val mergedThreadIds = (mergedThreads + thread).map { it.thread.id ?: return }
    (dataManager.c as TreeRepository).treeDb.threadDao().merge(threadId, mergedThreadIds)
}
