/*
 * Shared Room statement whose SQL deletes every row of the widgets table. Its compiled form is
 * reused across acquire and release.
 */
package app.data.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WidgetDeleteAllStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM widgets";
    }

    public WidgetDeleteAllStatement(RoomDatabase database) {
        super(database);
    }
}
