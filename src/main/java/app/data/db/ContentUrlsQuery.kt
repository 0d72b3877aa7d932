package app.data.db

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import java.util.concurrent.Callable

/** Reads the first column of every row (the articles' content URLs), then releases the statement. */
class ContentUrlsQuery(val dao: NewsSourceDaoImpl, val statement: RoomSQLiteQuery) : Callable<List<String?>?> {
    override fun call(): List<String?> = try {
        query(dao.database, statement, false).use { cursor ->
            List(cursor.count) { cursor.moveToNext(); if (cursor.isNull(0)) null else cursor.getString(0) }
        }
    } finally {
        statement.release()
    }
}
