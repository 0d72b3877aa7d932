package app.data.db

import app.widget.model.WidgetType
import app.widget.model2.WidgetEntity
import kotlinx.coroutines.flow.Flow

/**
 * Calls that take a continuation finish through it, while observeCount and observeItems return
 * directly. Every update method takes a WidgetType alongside the row id, like the widgetId and
 * widgetType pair in the label update's WHERE clause.
 */
interface TreeDao {
    suspend fun countItems(): Int

    suspend fun deleteItems(items: ArrayList<*>)

    suspend fun findItem(widgetId: WidgetType, widgetType: Long): WidgetEntity?

    suspend fun insertItem(widgetEntity: WidgetEntity)

    suspend fun insertItems(items: ArrayList<*>)

    suspend fun loadAll(): List<WidgetEntity>

    suspend fun loadItems(): Int?

    fun observeCount(): Flow<List<WidgetEntity>>

    fun observeItems(): Flow<List<WidgetEntity>>

    suspend fun updateLayout(sourceId: Int, position: Int, parentType: WidgetType)

    suspend fun updateName(widgetId: Int, name: String, widgetType: WidgetType)

    suspend fun updateParent(widgetId: WidgetType, widgetType: Long)

    suspend fun updatePosition(entityId: Int, position: Int, widgetType: WidgetType)

    suspend fun updateStatus(entityId: Int, status: Boolean, widgetId: WidgetType)

    suspend fun updateVisibility(entityId: Int, status: Boolean, widgetId: WidgetType, widgetType: Int)
}
