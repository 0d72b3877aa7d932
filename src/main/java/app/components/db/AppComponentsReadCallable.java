/*
 * Turns the result of a prepared Room query into a list of AppComponentEntity, one per row, in
 * cursor order. call() uses the DAO's database to open a cursor, resolves every column once,
 * decodes each row and closes the cursor in finally. The query object stays bound after call()
 * returns and is released only in finalize, so calling the same instance again reruns the same
 * query.
 */
package app.components.db;

import android.content.ComponentName;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class AppComponentsReadCallable implements Callable {
    public final AppComponentDaoImpl dao;
    public final RoomSQLiteQuery query;

    public AppComponentsReadCallable(AppComponentDaoImpl appComponentDaoImpl, RoomSQLiteQuery query) {
        this.dao = appComponentDaoImpl;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        AppComponentDaoImpl appComponentDaoImpl = this.dao;
        // The cursor is opened outside try, so a failing query throws before any close is needed.
        Cursor cursor = DBUtil.query(appComponentDaoImpl.database, this.query, false);
        ArrayList arrayList;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int userHandleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userHandle");
            int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
            int componentNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "componentName");
            int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int hiddenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hidden");
            int isNewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isNew");
            // The capacity comes from getCount; an empty result returns an empty list.
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL in the id column gives a null Integer rather than 0.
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
                // The name is split at the first '/'; "pkg/.Main" becomes package pkg and class
                // pkg.Main, and a value with no '/' returns null.
                ComponentName componentName = ComponentName.unflattenFromString(flattenedName);
                String label;
                if (!cursor.isNull(labelIndex)) {
                    label = cursor.getString(labelIndex);
                } else {
                    label = null;
                }
                boolean hidden = false;
                // Every non-zero integer, e.g. 1 or -2, reads as true; 0 reads as false. The isNew
                // flag below works the same way.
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
        // The query is released only when this object is finalized, which is why it stays reusable
        // across calls.
        this.query.release();
    }
}
