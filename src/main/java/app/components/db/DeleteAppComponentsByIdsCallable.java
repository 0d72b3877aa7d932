/*
 * Deletes every app_component row whose id appears in a given list and returns Unit. call() builds
 * the SQL with one placeholder per id, compiles it on the DAO's database and binds the ids in list
 * order. It then runs the delete inside a transaction.
 */
package app.components.db;

import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteAppComponentsByIdsCallable implements Callable {
    public final AppComponentDaoImpl dao;
    public final List<Integer> ids;

    public DeleteAppComponentsByIdsCallable(AppComponentDaoImpl appComponentDaoImpl, ArrayList<Integer> list) {
        this.dao = appComponentDaoImpl;
        this.ids = list;
    }

    @Override
    public final Object call() throws Exception {
        StringBuilder stringBuilder = new StringBuilder("DELETE FROM app_component WHERE id IN(");
        // There is one placeholder per list element, so three ids give DELETE FROM app_component
        // WHERE id IN(?,?,?).
        StringUtil.appendPlaceholders(stringBuilder, this.ids.size());
        stringBuilder.append(")");
        String sql = stringBuilder.toString();
        AppComponentDaoImpl appComponentDaoImpl = this.dao;
        SupportSQLiteStatement compileStatement = appComponentDaoImpl.database.compileStatement(sql);
        // SQLite parameter positions start at 1, and the counter follows the same list order the
        // placeholders were counted from.
        int i = 1;
        for (Integer id : this.ids) {
            // A null id is bound as SQL NULL, which never matches in an IN test, so it removes no
            // row.
            if (id == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindLong(i, id.intValue());
            }
            i += 1;
        }
        RoomDatabase database = appComponentDaoImpl.database;
        // Only execution sits inside the transaction. endTransaction runs in finally even if the
        // update throws, and setTransactionSuccessful is reached only when it returns.
        database.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
