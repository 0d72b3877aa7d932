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
 * Reads the query rows into AppComponentEntity objects. The query survives each call and is
 * released in finalize, so call() can be run repeatedly.
 */
public final class AppComponentsSelectCallable implements Callable {
    public final AppComponentDaoImpl dao;
    public final t_2 query;

    public AppComponentsSelectCallable(AppComponentDaoImpl appComponentDaoImpl, t_2 query) {
        this.dao = appComponentDaoImpl;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = b_2.b(this.dao.database, this.query, false);
        ArrayList arrayList;
        try {
            int idIndex = a_2.b(cursor, "id");
            int userHandleIndex = a_2.b(cursor, "userHandle");
            int packageNameIndex = a_2.b(cursor, "packageName");
            int componentNameIndex = a_2.b(cursor, "componentName");
            int labelIndex = a_2.b(cursor, "label");
            int hiddenIndex = a_2.b(cursor, "hidden");
            int isNewIndex = a_2.b(cursor, "isNew");
            // Sized from the row count; no rows yields an empty list.
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // NULL ids become null instead of 0.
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
                ComponentName componentName = ComposeHelpers.unflattenComponentName(flattenedName);
                String label;
                if (!cursor.isNull(labelIndex)) {
                    label = cursor.getString(labelIndex);
                } else {
                    label = null;
                }
                boolean hidden = false;
                // Any non-zero stored value means true.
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
            // Only the cursor is closed per run; the query is reused by later calls.
            cursor.close();
        }
        return arrayList;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
