/*
 * Declares component rows read once or as continuous flows, plus suspend writes that insert a
 * batch, delete by id list or by package and user handle, and set the new and hidden flags per
 * component.
 */
package components

import android.content.ComponentName
import app.components.db.AppComponentEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the app_component table of AppComponentDB.
 */
interface ComponentDao {
    suspend fun getAll(): List<AppComponentEntity>

    fun getNonHiddenFlow(): Flow<List<AppComponentEntity>>

    fun observeComponents(): Flow<List<AppComponentEntity>>

    suspend fun insertAll(entities: ArrayList<AppComponentEntity>)

    suspend fun deleteByIds(ids: ArrayList<Int>)

    suspend fun deleteByPackage(packageName: String, userHandle: Int)

    suspend fun updateIsNew(componentName: ComponentName, userHandle: Int, isNew: Boolean)

    suspend fun updateHidden(componentName: ComponentName, hidden: Boolean)
}
