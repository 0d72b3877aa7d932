/*
 * Binds a CalculatorEntity into an INSERT OR REPLACE on the calculator table for Room's insertion
 * adapter, which compiles the statement once and reuses it for each insert.
 */
package app.data.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.widget.model2.CalculatorEntity;

public final class CalculatorInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // OR REPLACE means that if a uniqueness constraint is hit, the existing row is replaced
        // rather than the insert failing.
        return "INSERT OR REPLACE INTO `calculator` (`id`,`lastExpression`,`currentExpression`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        CalculatorEntity calculatorEntity = (CalculatorEntity) item;
        statement.bindLong(1, calculatorEntity.id);
        String lastExpression = calculatorEntity.lastExpression;
        // Placeholders are 1-based and follow the column list above. Nullable strings need
        // bindNull because bindString does not take null.
        if (lastExpression == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, lastExpression);
        }
        String currentExpression = calculatorEntity.currentExpression;
        if (currentExpression == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, currentExpression);
        }
    }

    public CalculatorInsertAdapter(RoomDatabase database, int kind) {
        super(database);
    }
}
