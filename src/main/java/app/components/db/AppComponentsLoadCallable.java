package app.components.db;

import android.content.ComponentName;
import android.database.Cursor;

import app.news.source.ComposeHelpers;

import h2.t_2;
import j2.a_2;
import j2.b_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps every row of the query to an AppComponentEntity. Since the query is released only in
 * finalize, the same instance can be called again for a new list.
 */
public final class AppComponentsLoadCallable implements Callable {
    public final AppComponentDaoImpl dao;
    public final t_2 query;

    public AppComponentsLoadCallable(AppComponentDaoImpl appComponentDaoImpl, t_2 query) {
        this.dao = appComponentDaoImpl;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        AppComponentDaoImpl appComponentDaoImpl = this.dao;
        Cursor cursor = b_2.b(appComponentDaoImpl.database, this.query, false);
        ArrayList arrayList;
        try {
            int idIndex = a_2.b(cursor, "id");
            int userHandleIndex = a_2.b(cursor, "userHandle");
            int packageNameIndex = a_2.b(cursor, "packageName");
            int componentNameIndex = a_2.b(cursor, "componentName");
            int labelIndex = a_2.b(cursor, "label");
            int hiddenIndex = a_2.b(cursor, "hidden");
            int isNewIndex = a_2.b(cursor, "isNew");
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL id gives a null Integer, not 0.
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
                // flattenedName is null whenever the column is NULL, and it is handed on
                // unchanged.
                ComponentName componentName = ComposeHelpers.unflattenComponentName(flattenedName);
                String label;
                if (!cursor.isNull(labelIndex)) {
                    label = cursor.getString(labelIndex);
                } else {
                    label = null;
                }
                boolean hidden = false;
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
            // Closing happens in finally, so a failing row still frees the cursor. The query stays
            // open for reuse.
            cursor.close();
        }
        return arrayList;
    }

    @Override
    public final void finalize() {
        // Released only when this object is collected, which keeps repeated call() runs possible.
        this.query.release();
    }
}
