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
 * Turns each row of the query into an AppComponentEntity. Unlike the other cursor callables here,
 * it releases the query at the end of call(), so each instance is meant to run only once.
 */
public final class AppComponentsQueryCallable implements Callable {
    public final AppComponentDaoImpl dao;
    public final t_2 query;

    public AppComponentsQueryCallable(AppComponentDaoImpl appComponentDaoImpl, t_2 query) {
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
            // Sized from the row count so the list does not have to grow while it fills. No rows
            // gives an empty list, never null.
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL id stays null instead of being read as 0.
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
                // Any non-zero stored value counts as true, not only 1.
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
            // This sits in finally, so the query is freed even when reading throws. A second
            // call() would then reuse a released query.
            this.query.release();
        }
        return arrayList;
    }
}
