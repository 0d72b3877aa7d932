package app.conversation2

import app.chat.model.MessageEntity
import app.thread.MessageWithPerson
import kotlinx.coroutines.flow.Flow

interface TextDao {

  suspend fun insertText(text: MessageEntity): Int

  // Updates by id, else updates the row with the same person, text and timestamp, else inserts.
  suspend fun upsertText(text: MessageEntity): Long {
    return when {
      // An id of 0 is treated like null and falls through to the lookup by person, text and
      // timestamp.
      text.messageId != null && text.messageId!! != 0L -> {
        insertText(text)
        text.messageId!!
      }
      else -> {
        val existingId =
            findIdByTextAndIndex(text.personId, text.text, text.timestamp)?.messageId
        if (existingId != null) {
          val updated = text.copy(messageId = existingId)
          insertText(updated)
          existingId
        } else {
          // Only on this path is the returned id taken from the call's result rather than from the
          // entity.
          updateText(text)
        }
      }
    }
  }

  suspend fun updateText(text: MessageEntity): Long

  suspend fun delete(messageId: Long)

  fun observeText(mergedId: Long): Flow<List<MessageWithPerson>>

  suspend fun loadRecentTexts(threadId: Long): List<MessageEntity>

  suspend fun deleteTexts(personIds: List<Long>)

  suspend fun findIdByTextAndIndex(
    personId: Long?,
    text: String,
    timestamp: Long
  ): MessageEntity?
}
