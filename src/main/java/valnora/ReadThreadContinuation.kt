/*
 * Marks one thread as read by passing a single-id list to the thread DAO.
 */
package valnora

import app.tree.repository.TreeRepository
import com.evbetro.tree.presentation.detail.viewmodel.ValnoRaViewModel

suspend fun ValnoRaViewModel.readThread(threadId: Long) {
    (updateManager.a as TreeRepository).treeDb.threadDao().setRead(
        listOf(threadId), true
    )
}
