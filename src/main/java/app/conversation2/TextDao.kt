package app.conversation2

import app.entities.Message2
import kotlinx.coroutines.flow.Flow

interface TextDao {

  suspend fun insertText(text: Message2): Long?

  // Updates by id, else updates the row with the same source and position, else inserts.
  suspend fun upsertTextAndGetId(text: Message2): Long {
    return when {
      // An id of 0 is treated like null and falls through to the lookup by source, text and
      // position.
      text.id != null && text.id!! != 0L -> {
        insertText(text)
        text.id
      }
      else -> {
        val existingId =
            findIdByTextAndIndex(text.sourceId, text.text, text.position)?.id
        if (existingId != null) {
          val updated = text.copy(id = existingId)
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

  suspend fun updateText(text: Message2): Long

  suspend fun deleteText(id: Long)

  suspend fun loadText(textId: Long): Message2?

  fun observeText(id: Long): Flow<Message2?>

  suspend fun deleteTexts(mov: List<Long>)

  suspend fun findIdByTextAndIndex(
    sourceId: Long?,
    sourceTag: String,
    position: Long
  ): Message2?
}
