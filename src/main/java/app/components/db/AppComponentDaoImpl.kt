/*
 * Backs ComponentDao with Room over the app_component table. A read acquires a RoomSQLiteQuery and
 * hands it to a callable, which runs either once through CoroutinesRoom.execute or as a createFlow
 * Flow that re-runs whenever app_component changes. Batch inserts and id deletes go through their
 * callables, while single updates and deletes go through write, which runs one statement inside a
 * transaction.
 */
package app.components.db

import android.content.ComponentName
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.sqlite.db.SupportSQLiteStatement
import components.ComponentDao
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * Room implementation of [ComponentDao]: the queries run through the callables of this package.
 */
@Suppress("UNCHECKED_CAST")
class AppComponentDaoImpl(@JvmField val database: RoomDatabase) : ComponentDao {

    @JvmField
    val insertionAdapter = object : EntityInsertionAdapter<AppComponentEntity>(database) {
        // INSERT OR REPLACE replaces a row that clashes on a key instead of failing; the seven
        // columns match bind's indices 1 to 7.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `app_component` (`id`,`userHandle`,`packageName`,`componentName`,`label`,`hidden`,`isNew`) VALUES (?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: AppComponentEntity) {
            val id = entity.componentId
            // A null componentId binds SQL NULL instead of a number.
            if (id == null) statement.bindNull(1) else statement.bindLong(1, id.toLong())
            statement.bindLong(2, entity.userHandle.toLong())
            statement.bindString(3, entity.packageName)
            // The component is stored in flattenToString form, such as com.a/com.a.Main. The WHERE
            // clauses of updateIsNew and updateHidden flatten the same way, so they match these
            // rows.
            statement.bindString(4, entity.componentName.flattenToString())
            statement.bindString(5, entity.label)
            // Booleans are stored as 1 or 0, which the hidden = 0 filter in getNonHiddenFlow
            // relies on.
            statement.bindLong(6, if (entity.hidden) 1 else 0)
            statement.bindLong(7, if (entity.isNew) 1 else 0)
        }
    }

    override suspend fun getAll(): List<AppComponentEntity> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM app_component", 0)
        // false makes this a plain read outside a transaction; the cancellation signal lets a
        // cancelled coroutine stop the query.
        return CoroutinesRoom.execute(database, false, createCancellationSignal(),
            AppComponentsQueryCallable(this, query) as Callable<List<AppComponentEntity>>)
    }

    override fun getNonHiddenFlow(): Flow<List<AppComponentEntity>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM app_component WHERE hidden = 0", 0)
        // createFlow watches the tables in this list, so any write to app_component makes the flow
        // query and emit again.
        return CoroutinesRoom.createFlow(database, false, arrayOf("app_component"),
            AppComponentsFetchCallable(this, query) as Callable<List<AppComponentEntity>>)
    }

    override fun observeComponents(): Flow<List<AppComponentEntity>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM app_component", 0)
        return CoroutinesRoom.createFlow(database, false, arrayOf("app_component"),
            AppComponentsListCallable(this, query) as Callable<List<AppComponentEntity>>)
    }

    override suspend fun insertAll(entities: ArrayList<AppComponentEntity>) {
        CoroutinesRoom.execute(database, true, InsertAppComponentsCallable(this, entities) as Callable<Unit>)
    }

    override suspend fun deleteByIds(ids: ArrayList<Int>) {
        CoroutinesRoom.execute(database, true, DeleteAppComponentsByIdsCallable(this, ids) as Callable<Unit>)
    }

    /**
     * Removes every component of the package for one profile only; other profiles keep their rows.
     */
    override suspend fun deleteByPackage(packageName: String, userHandle: Int) =
        write("DELETE FROM app_component WHERE packageName = ? AND userHandle = ?", packageName, userHandle)

    override suspend fun updateIsNew(componentName: ComponentName, userHandle: Int, isNew: Boolean) =
        write("UPDATE app_component SET isNew = ? WHERE componentName = ? AND userHandle = ?",
            if (isNew) 1 else 0, componentName.flattenToString(), userHandle)

    /**
     * The WHERE clause has no userHandle, so the flag changes for this component in every profile.
     */
    override suspend fun updateHidden(componentName: ComponentName, hidden: Boolean) =
        write("UPDATE app_component SET hidden = ? WHERE componentName = ?",
            if (hidden) 1 else 0, componentName.flattenToString())

    // Binds the arguments in order (String as text, Int as integer) and runs one update in a transaction.
    private suspend fun write(sql: String, vararg args: Any) {
        CoroutinesRoom.execute(database, true, Callable {
            val statement = database.compileStatement(sql)
            // SQLite arguments are 1-based, hence i + 1; an argument that is neither String nor
            // Int throws ClassCastException.
            args.forEachIndexed { i, arg ->
                if (arg is String) statement.bindString(i + 1, arg) else statement.bindLong(i + 1, (arg as Int).toLong())
            }
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                // endTransaction rolls the change back.
                database.endTransaction()
            }
        })
    }
}
