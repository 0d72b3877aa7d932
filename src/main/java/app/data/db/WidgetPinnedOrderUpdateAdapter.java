/*
 * Binds a PinnedWidgetOrder into an UPDATE that rewrites the pinnedOrder of the widget row with
 * the same type and id. Type and id are written back with their own values and also used as the
 * key, so in effect only pinnedOrder changes. Type text comes from
 * WidgetDaoImpl.widgetTypeToString.
 */
package app.data.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.widget.model.PinnedWidgetOrder;
import app.widget.model.WidgetType;

import com.daldatia.data.local.FoundationDatabase;

public final class WidgetPinnedOrderUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final WidgetDaoImpl dao;

    public WidgetPinnedOrderUpdateAdapter(WidgetDaoImpl dao, FoundationDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // OR ABORT means a constraint failure stops this statement and undoes its change.
        return "UPDATE OR ABORT `widgets` SET `widgetType` = ?,`widgetId` = ?,`pinnedOrder` = ? WHERE `widgetType` = ? AND `widgetId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object order) {
        PinnedWidgetOrder pinnedWidgetOrder = (PinnedWidgetOrder) order;
        WidgetType widgetType = pinnedWidgetOrder.widgetType;
        WidgetDaoImpl __widgetDaoImpl = this.dao;
        // A null type binds NULL in both SET and WHERE, and the WHERE test then matches no row, so
        // nothing is updated.
        if (widgetType == null) {
            statement.bindNull(1);
        } else {
            __widgetDaoImpl.getClass();
            statement.bindString(1, WidgetDaoImpl.widgetTypeToString(widgetType));
        }
        long j = pinnedWidgetOrder.widgetId;
        // widgetId fills parameter 2 and is kept in j for the WHERE key in parameter 5.
        statement.bindLong(2, j);
        // Parameter 3 carries the new pinnedOrder, the only value that actually changes.
        statement.bindLong(3, pinnedWidgetOrder.pinnedOrder);
        WidgetType widgetType2 = pinnedWidgetOrder.widgetType;
        if (widgetType2 == null) {
            statement.bindNull(4);
        } else {
            __widgetDaoImpl.getClass();
            statement.bindString(4, WidgetDaoImpl.widgetTypeToString(widgetType2));
        }
        // Same id as parameter 2, so the row is found by its current key.
        statement.bindLong(5, j);
    }
}
