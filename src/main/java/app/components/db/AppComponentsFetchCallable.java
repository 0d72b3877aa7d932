/*
 * Runs a prepared Room query on the DAO's database and turns each result row into an
 * AppComponentEntity, collected in an ArrayList in cursor order. call() opens a cursor, looks up
 * seven columns by name, converts the rows one at a time, and closes the cursor in finally. The
 * query is released only in finalize, not in call(), so one instance can run it more than once.
 */
package app.components.db;

import android.content.ComponentName;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class AppComponentsFetchCallable implements Callable {
    public final AppComponentDaoImpl dao;
    public final RoomSQLiteQuery query;

    public AppComponentsFetchCallable(AppComponentDaoImpl appComponentDaoImpl, RoomSQLiteQuery query) {
        this.dao = appComponentDaoImpl;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        AppComponentDaoImpl appComponentDaoImpl = this.dao;
        Cursor cursor = DBUtil.query(appComponentDaoImpl.database, this.query, false);
        ArrayList arrayList;
        try {
            // The lookups sit inside try, so a missing column makes getColumnIndexOrThrow throw
            // and the cursor is still closed.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int userHandleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userHandle");
            int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
            int componentNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "componentName");
            int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int hiddenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hidden");
            int isNewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isNew");
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL id stays null rather than becoming 0; userHandle on the next line is read
                // with getInt and has no null check.
                Integer id = !cursor.isNull(idIndex) ? Integer.valueOf(cursor.getInt(idIndex)) : null;
                int userHandle = cursor.getInt(userHandleIndex);
                String packageName;
                if (!cursor.isNull(packageNameIndex)) {
                    packageName = cursor.getString(packageNameIndex);
                } else {
                    packageName = null;
                }
                String flattenedName;
                if (cursor.isNull(componentNameIndex)) {
                    flattenedName = null;
                } else {
                    flattenedName = cursor.getString(componentNameIndex);
                }
                // unflattenFromString splits at the first '/' and returns null when there is none;
                // "pkg/.Main" gives package pkg and class pkg.Main, because a leading dot is
                // prefixed with the package.
                ComponentName componentName = ComponentName.unflattenFromString(flattenedName);
                String label;
                if (!cursor.isNull(labelIndex)) {
                    label = cursor.getString(labelIndex);
                } else {
                    label = null;
                }
                boolean hidden = false;
                // Any non-zero stored integer counts as true, so 1, 2 or -1 all set hidden, and
                // only 0 leaves it false; isNew uses the same rule.
                if (cursor.getInt(hiddenIndex) != 0) {
                    hidden = true;
                }
                boolean isNew = false;
                if (cursor.getInt(isNewIndex) != 0) {
                    isNew = true;
                }
                arrayList.add(new AppComponentEntity(id, userHandle, packageName, componentName, label, hidden, isNew));
            }
        } finally {
            cursor.close();
        }
        return arrayList;
    }

    @Override
    public final void finalize() {
        // The query is given back only when the garbage collector finalizes this object.
        this.query.release();
    }
}
