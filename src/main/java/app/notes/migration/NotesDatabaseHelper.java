/*
 * SQLiteOpenHelper that passes the name, cursor factory and version straight to the platform and
 * does nothing on create or upgrade.
 */
package app.notes.migration;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class NotesDatabaseHelper extends SQLiteOpenHelper {
    public NotesDatabaseHelper(final Context context, final String name, final SQLiteDatabase.CursorFactory cursorFactory, final int version) {
        super(context, name, cursorFactory, version);
    }

    /**
     * Empty, so a freshly created database file gets no tables here.
     */
    @Override
    public final void onCreate(final SQLiteDatabase sqLiteDatabase) {
    }

    @Override
    public final void onUpgrade(final SQLiteDatabase sqLiteDatabase, final int oldVersion, final int newVersion) {
    }
}
