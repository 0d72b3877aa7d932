package app.conversation2

import app.chat.model.ThreadTagEntity

/**
 * The thread-tag links of the threadTags table.
 */
interface ThreadStore {
    suspend fun countMatching(id: Long, text: String): Int

    suspend fun upsert(entry: ThreadTagEntity)
}
