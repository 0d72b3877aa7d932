package app.data.db;

import app.widget.model.PinnedWidgetOrder;
import app.widget.model.WidgetType;

import com.daldatia.data.local.FoundationDatabase;

public final class WidgetPinnedOrderUpdateAdapter extends h2.h_2 {
    public final WidgetDaoImpl dao;

    public WidgetPinnedOrderUpdateAdapter(WidgetDaoImpl dao, FoundationDatabase database) {
        super(database, 0);
        this.dao = dao;
    }

    @Override
    public final String b() {
        // The key columns are rewritten with the same values the WHERE clause matches, so only
        // pinnedOrder changes. OR ABORT stops the statement on a conflict.
        return "UPDATE OR ABORT `widgets` SET `widgetType` = ?,`widgetId` = ?,`pinnedOrder` = ? WHERE `widgetType` = ? AND `widgetId` = ?";
    }

    @Override
    public final void d(l2.f_2 statement, Object order) {
        PinnedWidgetOrder pinnedWidgetOrder = (PinnedWidgetOrder) order;
        WidgetType widgetType = pinnedWidgetOrder.widgetType;
        WidgetDaoImpl __widgetDaoImpl = this.dao;
        if (widgetType == null) {
            statement.I0(1);
        } else {
            __widgetDaoImpl.getClass();
            statement.e0(1, WidgetDaoImpl.widgetTypeToString(widgetType));
        }
        // widgetId fills slots 2 and 5: widgetId 4 with pinnedOrder 1 binds type, 4, 1, type, 4.
        long j = pinnedWidgetOrder.widgetId;
        statement.t0(2, j);
        statement.t0(3, pinnedWidgetOrder.pinnedOrder);
        WidgetType widgetType2 = pinnedWidgetOrder.widgetType;
        if (widgetType2 == null) {
            statement.I0(4);
        } else {
            __widgetDaoImpl.getClass();
            statement.e0(4, WidgetDaoImpl.widgetTypeToString(widgetType2));
        }
        statement.t0(5, j);
    }
}
