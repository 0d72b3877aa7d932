/*
 * Serves widget rows from the FoundationDatabase by handing each call to its converter DAO, mostly
 * as a single pass-through call. Single-widget updates for moving, shifting, renaming and enabling
 * always pass WidgetType.APP_WIDGET as the type argument. insertItem holds most of the logic: it
 * looks for a stored match, inserts only when none is found, and then renumbers every stored
 * widget inside a transaction. Any exception there is logged and turned into a null result.
 * deleteItems groups its per-entity removals into one transaction, and the observe methods return
 * the DAO's flows directly.
 */
package app.feed.data

import androidx.room.withTransaction
import app.logging.Logger2
import app.widget.model.WidgetOrder
import app.widget.model.WidgetType
import app.widget.model2.WidgetEntity
import com.daldatia.data.local.FoundationDatabase
import kotlinx.coroutines.flow.Flow

class WidgetRepositoryImpl(
    private val database: FoundationDatabase
) : FeedItemRepository {

    override suspend fun getAllItems(): List<WidgetEntity> {
        return database.getConverterDao().loadAll()
    }

    override suspend fun applyChanges(): Int {
        // A null from the DAO becomes -1, so callers always get an Int and must treat -1 as the
        // "no value" case.
        return database.getConverterDao().loadItems() ?: -1
    }

    override fun observeAllItems(): Flow<List<WidgetEntity>> {
        return database.getConverterDao().observeItems()
    }

    override fun observeEnabledItems(): Flow<List<WidgetEntity>> {
        // The DAO's observeCount flow is returned unchanged; no filtering happens in this class.
        return database.getConverterDao().observeCount()
    }

    override suspend fun removeItem(entity: WidgetEntity) {
        database.getConverterDao().updateParent(
            widgetId = entity.widgetType,
            widgetType = entity.widgetId
        )
    }

    override suspend fun moveItem(
        parentWidgetId: Int,
        newPosition: Int
    ) {
        database.getConverterDao().updateLayout(
            sourceId = parentWidgetId,
            position = newPosition,
            parentType = WidgetType.APP_WIDGET
        )
    }

    override suspend fun shiftItem(
        entityId: Int,
        parentWidgetId: Int
    ) {
        database.getConverterDao().updatePosition(
            entityId = entityId,
            position = parentWidgetId,
            widgetType = WidgetType.APP_WIDGET
        )
    }

    override suspend fun updateItemTitle(widgetId: Int, name: String) {
        database.getConverterDao().updateName(
            widgetId = widgetId,
            name = name,
            widgetType = WidgetType.APP_WIDGET
        )
    }

    override suspend fun insertItem(entity: WidgetEntity): WidgetEntity? {
        return try {
            // If a stored match is found, it is returned as it is, and no insert or renumbering
            // follows.
            val found = database.getConverterDao().findItem(
                widgetId = entity.widgetType,
                widgetType =entity.widgetId
            )

            if (found != null) {
                return found
            }

            // This insert runs outside the transaction below, so a later failure in the
            // renumbering leaves the new row stored even though the method returns null.
            database.getConverterDao().insertItem(entity)

            // Renumbers the order of all stored widgets after the insert.
            database.withTransaction {
                // The reload happens after the insert, so the new entity is part of the list that
                // gets renumbered.
                val existingItems = database.getConverterDao().loadAll()

                // Each order is the row's index in loadAll's result; for example, three stored
                // rows get the orders 0, 1 and 2.
                val mapped = existingItems.mapIndexed { index, recent ->
                    WidgetOrder(
                        widgetType = recent.widgetType,
                        widgetId = recent.widgetId,
                        order = index
                    )
                }

                database.getConverterDao().insertItems(ArrayList(mapped))
            }

            // The caller gets back the entity it passed in, not a row read back from the database.
            return entity
        } catch (e: Exception) {
            // Failures from the lookup, the insert or the renumbering all end here.
            Logger2.warn(e)

            null
        }
    }

    override suspend fun deleteItems(entities: ArrayList<WidgetEntity>) {
        // Running all removals in one transaction means they commit together, or none of them
        // commit if one throws.
        database.withTransaction {
            for (entity in entities) {
                removeItem(entity)
            }
        }
    }

    override suspend fun insertItems(entities: ArrayList<WidgetEntity>) {
        database.getConverterDao().deleteItems(entities)
    }

    override suspend fun updateItems(entities: ArrayList<WidgetEntity>) {
        database.getConverterDao().insertItems(entities)
    }

    override suspend fun fetchItemsPage(
        localId: Int,
        isOrdered: Boolean,
        parentType: WidgetType,
        pageId: Int
    ) {
        database.getConverterDao().updateVisibility(
            entityId = localId,
            status = isOrdered,
            widgetId = parentType,
            widgetType = pageId
        )
    }

    override suspend fun countItems(): Int {
        return database.getConverterDao().countItems()
    }

    override suspend fun setItemEnabled(entityId: Int, status: Boolean) {
        database.getConverterDao().updateStatus(
            entityId = entityId,
            status = status,
            widgetId = WidgetType.APP_WIDGET
        )
    }
}
