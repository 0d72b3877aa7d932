/*
 * Gives Room the insert SQL and binding for a ConverterEntity in converters. The enum
 * converterType is stored as text through WidgetDaoImpl2.unitToString, and the two unit strings
 * are stored as given. Null fields are bound as SQL NULL.
 */
package app.data.db;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.widget.model.ConverterType;
import app.widget.model2.ConverterEntity;

import com.daldatia.data.local.FoundationDatabase;

public final class ConverterInsertionAdapter extends EntityInsertionAdapter {
    /**
     * Used only to pass to unitToString.
     */
    public final WidgetDaoImpl2 dao;

    public ConverterInsertionAdapter(WidgetDaoImpl2 dao, FoundationDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // nullif turns id 0 into NULL, so such an entity is inserted without an id; OR REPLACE
        // overwrites a row that clashes on a unique key.
        return "INSERT OR REPLACE INTO `converters` (`id`,`converterType`,`inputUnit`,`outputUnit`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object converter) {
        ConverterEntity converterEntity = (ConverterEntity) converter;
        statement.bindLong(1, converterEntity.id);
        ConverterType converterType = converterEntity.converterType;
        if (converterType == null) {
            statement.bindNull(2);
        } else {
            // For example, ConverterType.Length is stored as "Length", the same text that
            // stringToUnit reads back.
            statement.bindString(2, WidgetDaoImpl2.unitToString(this.dao, converterType));
        }
        // Both units are free text and pass through unchanged.
        String inputUnit = converterEntity.inputUnit;
        if (inputUnit == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, inputUnit);
        }
        String outputUnit = converterEntity.outputUnit;
        if (outputUnit == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, outputUnit);
        }
    }
}
