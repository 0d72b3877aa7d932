package app.data.db;

import app.widget.model.WidgetOrder;
import app.widget.model.WidgetType;

import com.daldatia.data.local.FoundationDatabase;

public final class WidgetOrderUpdateAdapter extends h2.h_2 {
    public final WidgetDaoImpl dao;

    public WidgetOrderUpdateAdapter(WidgetDaoImpl dao, FoundationDatabase database) {
        super(database, 0);
        this.dao = dao;
    }

    @Override
    public final String b() {
        // The key columns are set to the same values the WHERE clause matches, so only order
        // changes. OR ABORT stops the statement on a constraint conflict.
        return "UPDATE OR ABORT `widgets` SET `widgetType` = ?,`widgetId` = ?,`order` = ? WHERE `widgetType` = ? AND `widgetId` = ?";
    }

    @Override
    public final void d(l2.f_2 statement, Object order) {
        WidgetOrder widgetOrder = (WidgetOrder) order;
        WidgetType widgetType = widgetOrder.widgetType;
        WidgetDaoImpl __widgetDaoImpl = this.dao;
        if (widgetType == null) {
            statement.I0(1);
        } else {
            __widgetDaoImpl.getClass();
            statement.e0(1, WidgetDaoImpl.widgetTypeToString(widgetType));
        }
        // widgetId and widgetType each fill two slots: widgetId 7 with order 3 binds type, 7, 3,
        // type, 7.
        long j = widgetOrder.widgetId;
        statement.t0(2, j);
        statement.t0(3, widgetOrder.order);
        WidgetType widgetType2 = widgetOrder.widgetType;
        if (widgetType2 == null) {
            statement.I0(4);
        } else {
            __widgetDaoImpl.getClass();
            statement.e0(4, WidgetDaoImpl.widgetTypeToString(widgetType2));
        }
        statement.t0(5, j);
    }
}
