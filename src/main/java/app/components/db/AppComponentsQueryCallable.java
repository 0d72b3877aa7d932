/*
 * Maps the rows of a prepared Room query into AppComponentEntity objects and returns them as an
 * ArrayList. call() opens a cursor on the DAO's database, resolves seven columns by name, converts
 * each row, and in finally closes the cursor and then releases the query. Because the query is
 * released on the way out of the first call, each instance serves one call() only.
 */
package app.components.db;

import android.content.ComponentName;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class AppComponentsQueryCallable implements Callable {
    public final AppComponentDaoImpl dao;
    public final RoomSQLiteQuery query;

    public AppComponentsQueryCallable(AppComponentDaoImpl appComponentDaoImpl, RoomSQLiteQuery query) {
        this.dao = appComponentDaoImpl;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        AppComponentDaoImpl appComponentDaoImpl = this.dao;
        Cursor cursor = DBUtil.query(appComponentDaoImpl.database, this.query, false);
        ArrayList arrayList;
        try {
            // Resolving the columns inside try means a result missing any of them throws, while
            // the cursor is still closed and the query still released.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int userHandleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userHandle");
            int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
            int componentNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "componentName");
            int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int hiddenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hidden");
            int isNewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isNew");
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // id keeps SQL NULL as a null Integer; userHandle has no such check and goes
                // straight to getInt.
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
                // The stored text is split at its first '/'; "pkg/.Main" gives package pkg and
                // class pkg.Main, and text without '/' yields a null ComponentName.
                ComponentName componentName = ComponentName.unflattenFromString(flattenedName);
                String label;
                if (!cursor.isNull(labelIndex)) {
                    label = cursor.getString(labelIndex);
                } else {
                    label = null;
                }
                boolean hidden = false;
                // Non-zero means true: 1 and 7 both set hidden, and 0 alone clears it, as for
                // isNew.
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
            // A released RoomSQLiteQuery goes back to Room's shared pool, so this instance must
            // not be called again after this point.
            this.query.release();
        }
        return arrayList;
    }
}
