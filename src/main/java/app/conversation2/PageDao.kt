/*
 * Declares the data-access calls for ThreadEntity rows as suspend or Flow-returning methods, with
 * one default method, insert, that builds an upsert out of the abstract ones. insert chooses
 * between a direct update, a lookup by package and title followed by update, and fetchId followed
 * by updateSpan, so implementations supply only the basic queries. Each observe method takes five
 * List<Int> filters and emits ThreadWithLastMessage lists. observeQuery and observeRange each add
 * a tag list.
 */
package app.conversation2

import app.chat.model.ChatMessageKey
import app.chat.model.ThreadEntity
import app.thread.ThreadWithLastMessage
import kotlinx.coroutines.flow.Flow

interface PageDao {

  suspend fun fetchId(entity: ThreadEntity): Long

  suspend fun update(entity: ThreadEntity): Int

  // Updates by id, else updates the row with the same package and title,
  // else inserts and records a span covering only the new id.
  suspend fun insert(entity: ThreadEntity): Long {
    return when {
      // An id of 0 counts as no id, so threadId 0L takes the lookup branch below.
      entity.threadId != null && entity.threadId != 0L -> {
        update(entity)
        // The Int that update returns is discarded, and the caller always gets back the id it
        // passed in.
        entity.threadId
      }
      else -> {
        // The title may be null, so matching on it is left to the implementation of findIdByText.
        val existing = findIdByText(entity.packageName, entity.conversationTitle)
        val existingId = existing?.threadId
        // The stored row's displayName replaces the incoming one; every other field comes from the
        // new entity.
        val keptValue = existing?.displayName
        if (existingId != null) {
          update(entity.copyWith(threadId = existingId, displayName = keptValue))
          existingId
        } else {
          // The Long from fetchId becomes the id for the new row, and insert returns it.
          val newId = fetchId(entity)
          // The new id is used as both ends of the key, so an id of 42 gives ChatMessageKey(42,
          // 42), and the result of updateSpan is ignored.
          updateSpan(ChatMessageKey(newId, newId))
          newId
        }
      }
    }
  }

  fun observeAll(
    archived: List<Int>,
    muted: List<Int>,
    group: List<Int>,
    unread: List<Int>,
    pinned: List<Int>
  ): Flow<List<ThreadWithLastMessage>>

  fun observeSearch(
    term: String,
    archived: List<Int>,
    muted: List<Int>,
    group: List<Int>,
    unread: List<Int>,
    pinned: List<Int>
  ): Flow<List<ThreadWithLastMessage>>

  fun observeQuery(
    term: String,
    archived: List<Int>,
    muted: List<Int>,
    group: List<Int>,
    unread: List<Int>,
    pinned: List<Int>,
    tags: List<String>
  ): Flow<List<ThreadWithLastMessage>>

  fun observeRange(
    archived: List<Int>,
    muted: List<Int>,
    group: List<Int>,
    unread: List<Int>,
    pinned: List<Int>,
    tags: List<String>
  ): Flow<List<ThreadWithLastMessage>>

  fun observeSummary(mergedId: Long): Flow<List<ThreadWithLastMessage>>

  suspend fun loadPages(mergedId: Long): List<ThreadEntity>

  suspend fun findByKey(tag: String?): ThreadEntity?

  suspend fun findById(threadId: Long): ThreadEntity?

  suspend fun updateSpan(row: ChatMessageKey): Long

  suspend fun findIdByText(packageName: String, conversationTitle: String?): ThreadEntity?

  suspend fun updateById(threadId: Long, value: String?)

  suspend fun markRead(threadIds: List<Long>, isRead: Boolean)

  suspend fun replacePages(
    mergedId: Long,
    pages: ArrayList<Long>
  )

  suspend fun findThreadIds(mergedId: Long): List<Long>

  suspend fun prune(list: List<Long>)

  suspend fun deleteAll(list: ArrayList<Long>)

  suspend fun updateArchived(list: ArrayList<Long>, archived: Boolean)

  suspend fun updateMuted(list: ArrayList<Long>, muted: Boolean)

  suspend fun updatePinned(list: ArrayList<Long>, pinned: Boolean)
}
