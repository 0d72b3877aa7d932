/*
 * Deletes a stored message by its id through the tree database's message DAO.
 */
package valnora

import app.tree.repository.TreeRepository
import com.evbetro.tree.presentation.detail.viewmodel.ValnoRaViewModel
import model.Message2

suspend fun ValnoRaViewModel.deleteMessage(message: Message2) {
    // A null id returns early, so the database is not touched.
    val messageId = message.id ?: return
    (threadRepository.treeRepository as TreeRepository).treeDb.messageDao().delete(messageId)
}
