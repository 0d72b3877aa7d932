package app.conversation2

import app.entities.MessageLabel

interface SourceDao {

  suspend fun loadSource(id: String): MessageLabel?

  suspend fun insertSource(source: MessageLabel)

  suspend fun updateSource(source: MessageLabel): Long

  // Updates the row with the same source id and tag, else inserts.
  suspend fun upsertSourceAndGetId(source: MessageLabel): Long {
    val existing: MessageLabel? = findSourceId(source.sourceId, source.sourceTag)
    // With no match, the result of updateSource is returned; a match keeps its stored id and
    // returns it.
    return when (val existingId = existing?.id) {
      null -> updateSource(source)
      else -> {
        insertSource(source.copy(id = existingId))
        existingId
      }
    }
  }

  suspend fun deleteSource(id: String)

  suspend fun findSourceId(
    id: String,
    tag: String
  ): MessageLabel?
}
