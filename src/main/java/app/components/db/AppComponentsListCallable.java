/*
 * Executes the stored Room query on the DAO's database and returns its rows as a list of
 * AppComponentEntity, in the order the cursor yields them. The constructor only keeps the DAO and
 * the query. call() maps every row and always closes its cursor, but it leaves the query bound, so
 * the query can be run again until finalize releases it.
 */
package app.components.db;

import android.content.ComponentName;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class AppComponentsListCallable implements Callable {
    public final AppComponentDaoImpl dao;
    public final RoomSQLiteQuery query;

    public AppComponentsListCallable(AppComponentDaoImpl appComponentDaoImpl, RoomSQLiteQuery query) {
        this.dao = appComponentDaoImpl;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        // The cursor is opened before try, so if the query itself fails there is nothing to close.
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        ArrayList arrayList;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int userHandleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userHandle");
            int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
            int componentNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "componentName");
            int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int hiddenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hidden");
            int isNewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isNew");
            // getCount sizes the list up front; zero rows give an empty list, never null.
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // The id column is nullable and maps to a boxed Integer, so a NULL stays distinct
                // from a stored 0.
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
                // A value with no '/' separator yields a null ComponentName; for example
                // "pkg/pkg.Main" splits into package pkg and class pkg.Main.
                ComponentName componentName = ComponentName.unflattenFromString(flattenedName);
                String label;
                if (!cursor.isNull(labelIndex)) {
                    label = cursor.getString(labelIndex);
                } else {
                    label = null;
                }
                boolean hidden = false;
                // hidden is true for every non-zero value, e.g. 1 or 5, and false only for 0;
                // isNew below is decoded the same way.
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
        // The release happens at finalization, not after call(), which keeps the query usable
        // across repeated calls.
        this.query.release();
    }
}
