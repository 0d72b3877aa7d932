package app.conversation2

import app.entities.ChatMessageKey
import app.entities.MessageLabel
import app.entities.ThreadEntity
import kotlinx.coroutines.flow.Flow

interface PageDao {

  suspend fun fetchId(entity: ThreadEntity): Long

  suspend fun update(entity: ThreadEntity)

  // Updates by id, else updates the row with the same text and sign,
  // else inserts and records a span covering only the new id.
  suspend fun insertAndGetId(entity: ThreadEntity): Long {
    return when {
      // An id of 0 counts as no id, so such an entity takes the lookup path below.
      entity.id != null && entity.id != 0L -> {
        update(entity)
        // The id is returned as given; nothing here checks that a row with it exists.
        entity.id
      }
      else -> {
        val existing = findIdByText(entity.text, entity.sign)
        val existingId = existing?.id
        // The stored row's keptValue replaces the incoming one; every other field comes from the
        // new entity.
        val keptValue = existing?.keptValue
        if (existingId != null) {
          update(entity.copy(id = existingId, keptValue = keptValue))
          existingId
        } else {
          val newId = fetchId(entity)
          // A new row gets a span of just itself, e.g. new id 42 gives ChatMessageKey(42, 42).
          updateSpan(ChatMessageKey(newId, newId))
          newId
        }
      }
    }
  }

  fun observeAll(
    page: List<String?>,
    threads: List<String>,
    id: List<Long?>,
    pageSourceUris: List<String?>,
    sourceNames: List<String?>
  ): Flow<List<ThreadEntity>>

  fun observeSearch(
    query: String,
    page: List<String?>,
    threads: List<String?>,
    id: List<Long?>,
    pageSourceUris: List<String?>,
    sourceNames: List<String?>
  ): Flow<List<ThreadEntity>>

  fun observeQuery(
    query: String,
    page: List<String?>,
    threads: List<String>,
    id: List<Long?>,
    pageSourceUris: List<String?>,
    sourceNames: List<String?>,
    status: List<String?>
  ): Flow<List<ThreadEntity>>

  fun observeRange(
    start: List<String?>,
    end: List<String?>,
    page: List<String?>,
    id: List<Long?>,
    pageSourceUris: List<String?>,
    sourceNames: List<String?>
  ): Flow<List<ThreadEntity>>

  suspend fun loadPages(id: Long): List<ThreadEntity>

  suspend fun findByKey(name: String): MessageLabel?

  suspend fun updateSpan(range: ChatMessageKey)

  suspend fun findIdByText(text: String, sign: String): ThreadEntity?

  suspend fun save(pages: ArrayList<ThreadEntity>)

  suspend fun clearPages(id: Long)

  suspend fun replacePages(
    id: Long,
    pages: ArrayList<ThreadEntity>
  )

  suspend fun findIdByKey(
    id: Long,
    page: String
  ): Long?

  suspend fun deleteIds(ids: List<Long>, value: Boolean)

  suspend fun deleteAll(pages: List<ThreadEntity>)

  fun observeById(id: Long): Flow<ThreadEntity?>

  suspend fun deleteById(id: Long)

  suspend fun upsert(pages: ArrayList<ThreadEntity>, value: Boolean)

  suspend fun upsertAll(pages: ArrayList<ThreadEntity>, value: Boolean)

  suspend fun updateAll(pages: ArrayList<ThreadEntity>, value: Boolean)
}
