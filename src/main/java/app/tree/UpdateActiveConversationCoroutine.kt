/*
 * Finds the merged conversation that contains a given id. When that id is not already its active
 * conversation, submits a load-and-notify task to the repository executor, with a callback built
 * for the id.
 */
package app.tree

import com.evbetro.bllocjavatree.data.databases.conversations.LoadAndNotifyTask
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationIdCallback
import kotlinx.coroutines.flow.first

internal class UpdateActiveConversationCoroutine(
    private val manager: TreeConversationManager,
    private val id: Long
) {
    suspend fun run() {
        val db = manager.conversationsRepository
        // Takes only the first emission, so this is a one-shot read; a missing reference queries
        // -1.
        val conv = db.dao.getMergedEntityFlow(db.dao.getMergedEntityReference(id)?.mergedEntityId ?: -1L).first()?.mergedEntity
        if (conv != null && conv.activeConversationId != id) {
            val flag = conv.id
            // The update is skipped when either the merged entity's id or the given id is -100.
            if (flag != -100L && id != -100L) {
                val task = LoadAndNotifyTask(db, flag, ConversationIdCallback(db, id))
                db.executor.submit(task)
            }
        }
    }
}
