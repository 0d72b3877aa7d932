/*
 * Binds a WidgetOrder into an UPDATE that rewrites the order of the widget row with the same type
 * and id. Type and id are written back with their own values and also used as the key, so in
 * effect only order changes. Type text comes from WidgetDaoImpl.widgetTypeToString.
 */
package app.data.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.widget.model.WidgetOrder;
import app.widget.model.WidgetType;

import com.daldatia.data.local.FoundationDatabase;

public final class WidgetOrderUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final WidgetDaoImpl dao;

    public WidgetOrderUpdateAdapter(WidgetDaoImpl dao, FoundationDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // OR ABORT means a constraint failure stops this statement and undoes its change.
        return "UPDATE OR ABORT `widgets` SET `widgetType` = ?,`widgetId` = ?,`order` = ? WHERE `widgetType` = ? AND `widgetId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object order) {
        WidgetOrder widgetOrder = (WidgetOrder) order;
        WidgetType widgetType = widgetOrder.widgetType;
        WidgetDaoImpl __widgetDaoImpl = this.dao;
        // A null type binds NULL both here and in the WHERE clause, and widgetType = NULL is never
        // true, so no row is updated.
        if (widgetType == null) {
            statement.bindNull(1);
        } else {
            __widgetDaoImpl.getClass();
            statement.bindString(1, WidgetDaoImpl.widgetTypeToString(widgetType));
        }
        long j = widgetOrder.widgetId;
        // widgetId fills parameter 2 and is kept in j for parameter 5.
        statement.bindLong(2, j);
        // Parameter 3 is the only value that actually changes.
        statement.bindLong(3, widgetOrder.order);
        WidgetType widgetType2 = widgetOrder.widgetType;
        if (widgetType2 == null) {
            statement.bindNull(4);
        } else {
            __widgetDaoImpl.getClass();
            statement.bindString(4, WidgetDaoImpl.widgetTypeToString(widgetType2));
        }
        // Parameter 5 is the key in the WHERE clause, the same id bound in parameter 2.
        statement.bindLong(5, j);
    }
}
