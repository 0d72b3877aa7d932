/*
 * Declares write and lookup calls for PersonEntity rows, plus a default upsert that matches on
 * uri, key and package before writing.
 */
package app.conversation2

import app.chat.model.PersonEntity

interface SourceDao {

  suspend fun insertSource(source: PersonEntity): Int

  suspend fun updateSource(source: PersonEntity): Long

  // Updates the row with the same uri, key and package, else inserts.
  suspend fun upsertSourceAndGetId(source: PersonEntity): Long {
    val existing: PersonEntity? = findSourceId(source.uri, source.key, source.packageName)
    // With no match, the Long from updateSource is returned as the id. With a match, insertSource
    // gets the entity carrying the found personId.
    return when (val existingId = existing?.personId) {
      null -> updateSource(source)
      else -> {
        insertSource(source.withPersonId(existingId))
        existingId
      }
    }
  }

  suspend fun findSourceId(
    uri: String?,
    key: String?,
    packageName: String
  ): PersonEntity?
}
