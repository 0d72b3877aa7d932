/*
 * Shared UPDATE that sets the converterType of one converter row: parameter 1 is the type text and
 * parameter 2 the id.
 */
package app.data.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ConverterTypeUpdateQuery extends SharedSQLiteStatement {
    public ConverterTypeUpdateQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE converters set converterType=? where id=?";
    }
}
