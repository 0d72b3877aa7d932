/*
 * Puts AppComponentDB behind a process-wide repository that callers reach through getInstance.
 * Construction reuses the database in AppComponentDB.instance or builds it with the 1→2 and 2→3
 * migrations, then keeps its DAO for later calls. Reads return snapshots or flows, and the
 * non-hidden flow runs each emitted list through labelRatioSettings. Writes delete by package or
 * update single columns through the DAO.
 */
package com.evbetro.common.data.databases.apps

import androidx.room.Room
import android.content.ComponentName
import android.content.Context
import app.components.db.AppComponentEntity
import app.components.db.AppMigrations
import components.ComponentDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import app.launcher.LauncherItem

class AppComponentRepository(context: Context, private val packageName: String) {
    private val dispatcher = Dispatchers.IO
    internal val database: AppComponentDB
    internal val componentDao: ComponentDao

    /**
     * Wraps the DAO flow so each emitted list is relabelled before it reaches the downstream
     * collector; nothing is buffered, so lists keep their order.
     */
    class NonHiddenAppsFlow(private val flow: Flow<List<AppComponentEntity>>, val repository: AppComponentRepository) :
        Flow<List<AppComponentEntity>> {
        override suspend fun collect(collector: FlowCollector<List<AppComponentEntity>>) {
            flow.collect(NonHiddenMapCollector(collector, repository))
        }

        class NonHiddenMapCollector(
            private val collector: FlowCollector<List<AppComponentEntity>>,
            private val repository: AppComponentRepository
        ) :
            FlowCollector<List<AppComponentEntity>> {
            override suspend fun emit(value: List<AppComponentEntity>) {
                val components = repository.labelRatioSettings(value)
                collector.emit(components)
            }
        }
    }

    /**
     * Reuses a database set by an earlier construction; otherwise it builds one under the
     * companion lock and publishes it for later repositories.
     */
    init {
        val inst = AppComponentDB.instance
        if (inst === null) {
            synchronized(AppComponentDB) {
                database = Room.databaseBuilder(context, AppComponentDB::class.java, "AppComponentDB.db")
                    .addMigrations(AppMigrations.MIGRATION_1_2, AppMigrations.MIGRATION_2_3)
                    .build()

                AppComponentDB.instance = database
            }
        } else {
            database = inst
        }

        componentDao = database.getComponentDao()
    }

    companion object {
        @Volatile
        private var instance: AppComponentRepository? = null

        fun getInstance(context: Context): AppComponentRepository {
            // Checks again inside the lock, so two threads that both passed the first check still
            // create one repository. The application context keeps the database from being tied to
            // an Activity.
            return instance ?: synchronized(this) {
                instance ?: AppComponentRepository(
                    context.applicationContext,
                    context.packageName
                ).also {
                    instance = it
                }
            }
        }
    }

    /**
     * A pair is used only when both parts are non-null. Each deletion is a separate DAO call, made
     * in list order.
     */
    suspend fun removePackages(packages: ArrayList<Pair<String?, Int?>>) {
        packages.forEach { pair ->
            if (pair.first !== null && pair.second !== null) {
                componentDao.deleteByPackage(pair.first!!, pair.second!!)
            }
        }
    }

    suspend fun getAllComponents(): ArrayList<AppComponentEntity> {
        return ArrayList(componentDao.getAll())
    }

    /**
     * Scans the full list. first throws NoSuchElementException when nothing matches. When the same
     * ComponentName is stored under several user handles, the first one in DAO order is returned.
     */
    suspend fun getAppComponent(name: ComponentName): AppComponentEntity {
        return this.getAllComponents().first { component ->
            component.componentName == name
        }
    }

    /**
     * Every stored component, hidden ones included, as stored (unlabelled).
     */
    fun observeAll(): Flow<List<AppComponentEntity>> = componentDao.observeComponents()

    fun getNonHiddenAppsFlow(): Flow<List<AppComponentEntity>> {
        val flow1: Flow<List<AppComponentEntity>> = componentDao.getNonHiddenFlow()
        // The DAO query and the relabelling upstream of flowOn run in Dispatchers.IO. The collector keeps
        // its own context.
        return NonHiddenAppsFlow(flow1, this).flowOn(Dispatchers.IO)
    }

    // This app's own components are shown under a fixed label and never marked as new.
    internal fun labelRatioSettings(list: List<AppComponentEntity>): ArrayList<AppComponentEntity> {
        // Example: with packageName "x.y", an entity of package "x.y" and class
        // "com.daldatia.Main" is replaced by a relabelled copy. Every other entity passes through
        // as the same object, in the same order.
        return list.map { comp ->
            if (isOwnComponent(comp)) {
                AppComponentEntity(
                    comp.componentId,
                    comp.userHandle,
                    comp.packageName,
                    comp.componentName,
                    "Ratio Settings",
                    comp.hidden,
                    false
                )
            } else {
                comp
            }
        } as ArrayList<AppComponentEntity>
    }

    internal fun isOwnComponent(
        entity: AppComponentEntity
    ): Boolean {
        if (entity.packageName == this.packageName) {
            // Both conditions must hold, so a class with this prefix in another package is not
            // counted.
            if (entity.componentName.className.startsWith("com.daldatia")) {
                return true
            }
        }
        return false
    }

    suspend fun hideComponent(entry: LauncherItem.AppEntry) {
        // Sets only isNew to false, for this component under the entry's user handle id.
        componentDao.updateIsNew(entry.componentName, entry.userHandleId, false)
    }

    suspend fun updateHiddenState(componentName: ComponentName, hidden: Boolean) {
        // No user handle is passed, so the DAO query alone decides which users' rows change.
        componentDao.updateHidden(componentName, hidden)
    }
}
