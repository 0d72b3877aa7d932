/*
 * Declares the reads and writes of root-page card rows. Bulk writes take an ArrayList of
 * WidgetEntity, the two Flow methods return at once and keep emitting, and the suspend ones finish
 * once done.
 */
package app.feed.data

import app.widget.model.WidgetType
import app.widget.model2.WidgetEntity
import kotlinx.coroutines.flow.Flow

/**
 * The cards of the root page and their pinned state, stored in FoundationDatabase.
 */
interface FeedItemRepository {
    suspend fun applyChanges(): Int

    suspend fun countItems(): Int

    suspend fun deleteItems(entities: ArrayList<WidgetEntity>)

    suspend fun fetchItemsPage(localId: Int, isOrdered: Boolean, parentType: WidgetType, pageId: Int)

    suspend fun getAllItems(): List<WidgetEntity>

    /**
     * The result is nullable, so callers must handle no entity coming back.
     */
    suspend fun insertItem(entity: WidgetEntity): WidgetEntity?

    suspend fun insertItems(entities: ArrayList<WidgetEntity>)

    suspend fun moveItem(parentWidgetId: Int, newPosition: Int)

    fun observeAllItems(): Flow<List<WidgetEntity>>

    fun observeEnabledItems(): Flow<List<WidgetEntity>>

    suspend fun removeItem(entity: WidgetEntity)

    suspend fun setItemEnabled(entityId: Int, status: Boolean)

    suspend fun shiftItem(entityId: Int, parentWidgetId: Int)

    suspend fun updateItemTitle(widgetId: Int, name: String)

    suspend fun updateItems(entities: ArrayList<WidgetEntity>)
}
