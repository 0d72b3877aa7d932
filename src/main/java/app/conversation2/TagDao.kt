package app.conversation2

import app.chat.model.TagEntity
import kotlinx.coroutines.flow.Flow

/**
 * Data access for the tags table.
 */
interface TagDao {
  fun allPages(): Flow<List<TagEntity>>

  suspend fun insertPage(tag: TagEntity)
}
