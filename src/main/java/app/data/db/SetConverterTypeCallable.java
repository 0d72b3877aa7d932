/*
 * Sets one converter's type by id in a transaction, using the DAO's shared UPDATE statement and
 * turning the enum into its stored text. It acquires the statement, binds both parameters, runs
 * the update and releases the statement in finally, so the shared statement can be handed out
 * again.
 */
package app.data.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import app.widget.model.ConverterType;

import java.util.concurrent.Callable;

public final class SetConverterTypeCallable implements Callable<Unit> {
    public final long $id;
    public final ConverterType $unit;

    public final WidgetDaoImpl2 dao;

    /**
     * The constructor takes the unit before the id, the reverse of the DAO method's order.
     */
    public SetConverterTypeCallable(WidgetDaoImpl2 __daoImpl2, ConverterType unit, long id) {
        dao = __daoImpl2;
        $unit = unit;
        $id = id;
    }

    @Override
    public final Unit call() throws Exception {
        WidgetDaoImpl2 __daoImpl = dao;
        SharedSQLiteStatement __preparedStmt = __daoImpl.converterTypeUpdateQuery;
        SupportSQLiteStatement _stmt = __preparedStmt.acquire();
        ConverterType unit = $unit;
        // A null type is bound as SQL NULL; otherwise it goes through the same mapping the insert
        // uses.
        if (unit == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, WidgetDaoImpl2.unitToString(__daoImpl, unit));
        }
        // Parameter 2 is the id in the WHERE clause; an id with no row updates nothing and raises
        // no error.
        _stmt.bindLong(2, $id);
        RoomDatabase __db = __daoImpl.database;
        __db.beginTransaction();
        try {
            // The count of changed rows is not used; the caller only gets Unit.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            __db.endTransaction();
            // Release follows endTransaction, so the statement is handed back on success and on
            // failure.
            __preparedStmt.release(_stmt);
        }
    }
}
