/*
 * Binds all nine fields of a WidgetEntity, in table column order, into an INSERT OR REPLACE on the
 * widgets table for Room's insertion adapter. The type is stored as text through
 * WidgetDaoImpl.widgetTypeToString and the two flags as 1 or 0, which is how WidgetListQuery and
 * loadAll read them back.
 */
package app.data.db;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.widget.model.WidgetType;
import app.widget.model2.WidgetEntity;

import com.daldatia.data.local.FoundationDatabase;

public final class WidgetInsertAdapter extends EntityInsertionAdapter {
    /**
     * The owning dao, dereferenced before each type conversion.
     */
    public final WidgetDaoImpl dao;

    public WidgetInsertAdapter(WidgetDaoImpl widgetDaoImpl, FoundationDatabase foundationDatabase) {
        super(foundationDatabase);
        this.dao = widgetDaoImpl;
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `widgets` (`widgetType`,`widgetId`,`label`,`order`,`pinnedOrder`,`expanded`,`height`,`pinnedWidgetHeight`,`pinned`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        WidgetEntity widgetEntity = (WidgetEntity) item;
        WidgetType widgetType = widgetEntity.widgetType;
        if (widgetType == null) {
            statement.bindNull(1);
        } else {
            // getClass throws NullPointerException if dao is null. The conversion itself is
            // static.
            this.dao.getClass();
            String widgetTypeToString = WidgetDaoImpl.widgetTypeToString(widgetType);
            statement.bindString(1, widgetTypeToString);
        }
        statement.bindLong(2, widgetEntity.widgetId);
        String label = widgetEntity.label;
        if (label == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, label);
        }
        statement.bindLong(4, widgetEntity.order);
        statement.bindLong(5, widgetEntity.pinnedOrder);
        // Flags become 1 or 0, so readers test for non-zero. For example, expanded=true and
        // pinned=false bind 1 at position 6 and 0 at position 9.
        statement.bindLong(6, (long) (widgetEntity.expanded ? 1 : 0));
        statement.bindLong(7, widgetEntity.height);
        statement.bindLong(8, widgetEntity.pinnedWidgetHeight);
        statement.bindLong(9, (long) (widgetEntity.pinned ? 1 : 0));
    }
}
