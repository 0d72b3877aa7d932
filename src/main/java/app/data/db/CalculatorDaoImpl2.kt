/*
 * Writes one quote at a time and reads every stored quote, both through CoroutinesRoom, so the
 * caller suspends while the database works.
 */
package app.data.db

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.widget.model2.CurrencyQuoteEntity
import java.util.concurrent.Callable

/** Room implementation of [CalculatorDao2]: one row per currency code, replaced on update. */
class CalculatorDaoImpl2(private val database: RoomDatabase) : CalculatorDao2 {
    private val insertAdapter = object : EntityInsertionAdapter<CurrencyQuoteEntity>(database) {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `currency_quotes` (`code`,`value`) VALUES (?,?)"

        // Bind indexes follow the column order in createQuery: 1 is code and 2 is value.
        override fun bind(statement: SupportSQLiteStatement, entity: CurrencyQuoteEntity) {
            statement.bindString(1, entity.code)
            statement.bindDouble(2, entity.value)
        }
    }

    override suspend fun insert(quote: CurrencyQuoteEntity) {
        CoroutinesRoom.execute(database, true, Callable { database.runInTransaction { insertAdapter.insert(quote) } })
    }

    override suspend fun getAll(): List<CurrencyQuoteEntity> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM currency_quotes", 0)
        return CoroutinesRoom.execute(database, false, createCancellationSignal(), Callable {
            // The list is sized from the row count, and each element advances the cursor once,
            // reading code at column 0 and value at column 1 of SELECT *, so the table's column
            // order must match; an empty table gives an empty list.
            query(database, query, false).use { cursor ->
                List(cursor.count) {
                    cursor.moveToNext()
                    CurrencyQuoteEntity(cursor.getString(0), cursor.getDouble(1))
                }
            }.also { query.release() }
        })
    }
}
