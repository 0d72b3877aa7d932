package app.data.db;

import app.widget.model.WidgetType;
import app.widget.model2.WidgetEntity;

import com.daldatia.data.local.FoundationDatabase;

public final class WidgetInsertAdapter extends h2.h_2 {
    public final WidgetDaoImpl dao;

    public WidgetInsertAdapter(WidgetDaoImpl widgetDaoImpl, FoundationDatabase foundationDatabase) {
        super(foundationDatabase, 1);
        this.dao = widgetDaoImpl;
    }

    @Override
    public final String b() {
        // OR REPLACE replaces a row that collides on a unique key instead of failing. The column
        // order here fixes the bind indexes below.
        return "INSERT OR REPLACE INTO `widgets` (`widgetType`,`widgetId`,`label`,`order`,`pinnedOrder`,`expanded`,`height`,`pinnedWidgetHeight`,`pinned`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(l2.f_2 statement, Object item) {
        WidgetEntity widgetEntity = (WidgetEntity) item;
        WidgetType widgetType = widgetEntity.widgetType;
        if (widgetType == null) {
            statement.I0(1);
        } else {
            // getClass() only forces a null check on dao. The conversion itself is static.
            this.dao.getClass();
            String widgetTypeToString = WidgetDaoImpl.widgetTypeToString(widgetType);
            statement.e0(1, widgetTypeToString);
        }
        statement.t0(2, widgetEntity.widgetId);
        String label = widgetEntity.label;
        if (label == null) {
            statement.I0(3);
        } else {
            statement.e0(3, label);
        }
        statement.t0(4, widgetEntity.order);
        statement.t0(5, widgetEntity.pinnedOrder);
        statement.t0(6, (long) (widgetEntity.expanded ? 1 : 0));
        statement.t0(7, widgetEntity.height);
        statement.t0(8, widgetEntity.pinnedWidgetHeight);
        statement.t0(9, (long) (widgetEntity.pinned ? 1 : 0));
    }
}
