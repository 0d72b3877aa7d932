/*
 * Sets the outputUnit of one converter by id in a transaction, using the DAO's shared UPDATE
 * statement. The statement is acquired, bound with the unit and then the id, executed, and
 * released in finally so later calls can acquire it.
 */
package app.data.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class SetOutputUnitCallable implements Callable<Unit> {
    public final long $id;
    public final String $unit;

    public final WidgetDaoImpl2 dao;

    /**
     * The unit comes before the id here, the reverse of the DAO method's parameters.
     */
    public SetOutputUnitCallable(WidgetDaoImpl2 __daoImpl2, String unit, long id) {
        this.dao = __daoImpl2;
        this.$unit = unit;
        this.$id = id;
    }

    @Override
    public final Unit call() throws Exception {
        RoomDatabase __db = this.dao.database;
        SharedSQLiteStatement __preparedStmt = this.dao.outputUnitUpdateQuery;
        SupportSQLiteStatement _stmt = __preparedStmt.acquire();
        String unit = this.$unit;
        // A null unit clears the column to SQL NULL.
        if (unit == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, unit);
        }
        _stmt.bindLong(2, this.$id);
        __db.beginTransaction();
        try {
            // An id with no matching row changes nothing and does not fail.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            __db.endTransaction();
            // The statement is released whether the update succeeds or throws.
            __preparedStmt.release(_stmt);
        }
    }
}
