/*
 * Runs a news-source statement against the DAO's database and maps its rows to NewsSourceEntity
 * values.
 */
package app.data.db

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.widget.model2.NewsSourceEntity
import java.util.concurrent.Callable

/** Maps every row to a NewsSourceEntity; the statement is kept for re-runs until finalize. */
class SearchSourcesQuery(val dao: NewsSourceDaoImpl, val statement: RoomSQLiteQuery) : Callable<List<NewsSourceEntity>?> {
    /**
     * Column indexes are looked up by name, so the mapping holds whatever order the SELECT uses; a
     * missing column throws.
     */
    override fun call(): List<NewsSourceEntity> = query(dao.database, statement, false).use { c ->
        val i = listOf("id", "code", "name", "description", "url", "category", "language", "country")
            .map { getColumnIndexOrThrow(c, it) }
        fun s(n: Int) = if (c.isNull(i[n])) null else c.getString(i[n])
        List(c.count) {
            c.moveToNext()
            // code and name must be non-null: a null in either throws NullPointerException through
            // !!.
            NewsSourceEntity(if (c.isNull(i[0])) null else c.getLong(i[0]), s(1)!!, s(2)!!, s(3), s(4), s(5), s(6), s(7))
        }
    }

    protected fun finalize() {
        statement.release()
    }
}
