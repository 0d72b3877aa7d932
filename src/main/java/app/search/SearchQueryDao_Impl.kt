/*
 * Implements the query store on Room by hand. The three writes all go through update, which binds
 * the arguments and runs one statement inside a transaction, while observeAll re-runs its SELECT
 * each time the search_queries table changes.
 */
package app.search

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

class SearchQueryDao_Impl(private val database: RoomDatabase) : SearchQueryDao {

    override suspend fun insert(entity: SearchQueryEntity) {
        // INSERT OR REPLACE overwrites a row whose key already exists rather than failing, and a
        // null rowId is bound as NULL.
        update("INSERT OR REPLACE INTO `search_queries` (`rowId`,`query`) VALUES (?,?)", entity.rowId, entity.query)
    }

    override suspend fun deleteQuery(query: String) {
        update("DELETE FROM search_queries WHERE `query` = ?", query)
    }

    override suspend fun removeOldQueries() {
        // LIMIT -1 means no limit, so OFFSET 10 selects every row after the ten highest rowIds;
        // with 13 rows, the rows ranked 11th to 13th are deleted.
        update("DELETE FROM search_queries WHERE rowId IN (SELECT rowId FROM search_queries ORDER BY rowId DESC LIMIT -1 OFFSET 10)")
    }

    override fun observeAll(): Flow<List<SearchQueryEntity>> {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM search_queries ORDER BY rowId DESC", 0)
        return CoroutinesRoom.createFlow(database, false, arrayOf("search_queries"), Callable {
            query(database, statement, false, null).use { cursor ->
                val queryIndex = cursor.getColumnIndexOrThrow("query")
                val rowIdIndex = cursor.getColumnIndexOrThrow("rowId")
                // The list is sized by cursor.count and each element advances the cursor once, so
                // moveToNext runs exactly count times.
                List(cursor.count) {
                    cursor.moveToNext()
                    SearchQueryEntity(cursor.getString(queryIndex), if (cursor.isNull(rowIdIndex)) null else cursor.getLong(rowIdIndex))
                }
            }
        })
    }

    /**
     * Arguments bind by 1-based position: a Long binds as an integer, null as NULL, and anything
     * else as its toString() text.
     */
    private suspend fun update(sql: String, vararg args: Any?) {
        CoroutinesRoom.execute(database, true, Callable {
            val statement = database.compileStatement(sql)
            args.forEachIndexed { i, arg ->
                when (arg) {
                    null -> statement.bindNull(i + 1)
                    is Long -> statement.bindLong(i + 1, arg)
                    else -> statement.bindString(i + 1, arg.toString())
                }
            }
            database.runInTransaction { statement.executeUpdateDelete() }
        })
    }
}
