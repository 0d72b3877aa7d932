/*
 * Shared UPDATE that sets the outputUnit of one converter row: parameter 1 is the unit text and
 * parameter 2 the id.
 */
package app.data.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class OutputUnitUpdateQuery extends SharedSQLiteStatement {
    public OutputUnitUpdateQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE converters set outputUnit=? where id=?";
    }
}
