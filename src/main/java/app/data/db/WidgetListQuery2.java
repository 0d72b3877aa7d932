/*
 * Runs the bound widget query and maps every row to a WidgetEntity, turning the stored type text
 * into a WidgetType through WidgetDaoImpl.stringToWidgetType and integer flags into booleans. The
 * cursor is closed after each call, but the statement is released only in finalize, so the same
 * bound statement serves every call. An empty result gives an empty list, not null.
 */
package app.data.db;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import app.widget.model.WidgetType;
import app.widget.model2.WidgetEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class WidgetListQuery2 implements Callable<List<? extends WidgetEntity>> {
    public final RoomSQLiteQuery $_statement;

    public final WidgetDaoImpl dao;

    /**
     * Releasing here rather than in call keeps the statement bound for later calls.
     */
    @Override public final void finalize() {
        $_statement.release();
    }

    public WidgetListQuery2(WidgetDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.$_statement = query;
    }

    @Override // java.util.concurrent.Callable
    public final List<? extends WidgetEntity> call() throws Exception {
        RoomSQLiteQuery sQLiteQuery = this.$_statement;
        Cursor query = DBUtil.query(this.dao.database, sQLiteQuery, false);
        try {
            // Column lookups by name throw if any of the nine columns is missing.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "widgetType");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "widgetId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "label");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "order");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "pinnedOrder");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "expanded");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "height");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "pinnedWidgetHeight");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "pinned");
            // The list is sized from the row count, so it does not need to grow while filling.
            ArrayList arrayList = new ArrayList(query.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once, in query
            // order.
            while (query.moveToNext()) {
                // Type text that stringToWidgetType cannot map makes the whole call fail, not just
                // that row.
                WidgetType stringToWidgetType = WidgetDaoImpl.stringToWidgetType(this.dao, query.getString(columnIndexOrThrow));
                long j = query.getLong(columnIndexOrThrow2);
                // Only label keeps NULL as null; the other columns are read as numbers.
                String string = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                int i = query.getInt(columnIndexOrThrow4);
                int i2 = query.getInt(columnIndexOrThrow5);
                // Any nonzero stored value counts as true: 1 gives true and 0 gives false.
                boolean z = query.getInt(columnIndexOrThrow6) != 0;
                int i5 = query.getInt(columnIndexOrThrow7);
                int i6 = query.getInt(columnIndexOrThrow8);
                // pinned is decoded the same way as expanded.
                boolean z2 = query.getInt(columnIndexOrThrow9) != 0;
                // The arguments follow the constructor's order: type, id, label, order,
                // pinnedOrder, expanded, height, pinnedWidgetHeight, pinned.
                arrayList.add(new WidgetEntity(stringToWidgetType, j, string, i, i2, z, i5, i6, z2));
            }
            return arrayList;
        } finally {
            query.close();
        }
    }
}
