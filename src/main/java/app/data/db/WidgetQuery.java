/*
 * Reads the first widget row of a bound query and maps it to a WidgetEntity, or returns null when
 * there is no row. The column mapping matches the list query: type text goes through
 * WidgetDaoImpl.stringToWidgetType and integer flags become booleans. The cursor is closed and the
 * statement released in finally, so each instance serves one call.
 */
package app.data.db;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import app.widget.model.WidgetType;
import app.widget.model2.WidgetEntity;

import java.util.concurrent.Callable;

public final class WidgetQuery implements Callable<WidgetEntity> {
    public final RoomSQLiteQuery $_statement;

    public final WidgetDaoImpl dao;

    public WidgetQuery(WidgetDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.$_statement = query;
    }

    @Override // java.util.concurrent.Callable
    public final WidgetEntity call() throws Exception {
        Cursor query = DBUtil.query(this.dao.database, this.$_statement, false);
        try {
            // Each of the nine columns is found by name, and a missing column throws before any
            // row is read.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "widgetType");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "widgetId");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "label");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "order");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "pinnedOrder");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "expanded");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "height");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "pinnedWidgetHeight");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "pinned");
            // Only the first row is mapped and any others are ignored.
            if (query.moveToFirst()) {
                // Type text that maps to no WidgetType throws, and the cursor is still closed by
                // the finally block.
                WidgetType stringToWidgetType = WidgetDaoImpl.stringToWidgetType(this.dao, query.getString(columnIndex));
                long j = query.getLong(columnIndex2);
                // label is the only column where NULL stays null.
                String string = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                int i = query.getInt(columnIndex4);
                int i2 = query.getInt(columnIndex5);
                // A nonzero value means true, so 1 gives expanded = true and 0 gives false.
                boolean z = query.getInt(columnIndex6) != 0;
                int i5 = query.getInt(columnIndex7);
                int i6 = query.getInt(columnIndex8);
                // pinned is decoded the same way as expanded.
                boolean z2 = query.getInt(columnIndex9) != 0;
                return new WidgetEntity(stringToWidgetType, j, string, i, i2, z, i5, i6, z2);
            }
            // An empty result gives null rather than an exception.
            return null;
        } finally {
            query.close();
            // After release the statement belongs to Room again and must not be read from this
            // object.
            this.$_statement.release();
        }
    }
}
