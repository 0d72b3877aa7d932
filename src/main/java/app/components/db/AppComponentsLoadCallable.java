/*
 * Reads app components from the DAO's database with a prepared query and builds one
 * AppComponentEntity per cursor row, returned as an ArrayList. call() resolves the column
 * positions once and then walks the cursor, converting nullable text, the flattened component name
 * and two integer flags. The cursor is closed in finally on success or failure, and the query is
 * freed only by finalize, so it survives between calls.
 */
package app.components.db;

import android.content.ComponentName;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class AppComponentsLoadCallable implements Callable {
    public final AppComponentDaoImpl dao;
    public final RoomSQLiteQuery query;

    public AppComponentsLoadCallable(AppComponentDaoImpl appComponentDaoImpl, RoomSQLiteQuery query) {
        this.dao = appComponentDaoImpl;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        AppComponentDaoImpl appComponentDaoImpl = this.dao;
        Cursor cursor = DBUtil.query(appComponentDaoImpl.database, this.query, false);
        ArrayList arrayList;
        try {
            // If any of these seven names is absent from the result, getColumnIndexOrThrow throws
            // before any row is read, and finally still closes the cursor.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int userHandleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userHandle");
            int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
            int componentNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "componentName");
            int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int hiddenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hidden");
            int isNewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isNew");
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only id, packageName, componentName and label are checked for NULL; the
                // userHandle and the two flag columns go straight to getInt.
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
                // A flattened name is split at its first '/'; "pkg/.Main" becomes package pkg and
                // class pkg.Main, and a string with no '/' gives null.
                ComponentName componentName = ComponentName.unflattenFromString(flattenedName);
                String label;
                if (!cursor.isNull(labelIndex)) {
                    label = cursor.getString(labelIndex);
                } else {
                    label = null;
                }
                boolean hidden = false;
                // A stored 3 sets hidden just as 1 does, because only 0 counts as false.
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
        // Called by the garbage collector, this is where the query held since construction is
        // released.
        this.query.release();
    }
}
