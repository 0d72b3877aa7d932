/*
 * Reads every row of a prepared note query into a list of NoteEntity, one per row in cursor order.
 * NotesDaoImpl's Flow runs it each time the notes table changes. The statement is released only in
 * finalize, so repeated calls reuse it.
 */
package app.data.db;

import android.database.Cursor;

import app.widget.model2.NoteEntity;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class NotesQuery implements Callable {
    @Override
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.database, statement, false);
        ArrayList list;
        try {
            // Indices are looked up by column name, so SELECT * may return the columns in any
            // order. A missing column throws before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            // getCount presizes the list. An empty result yields an empty list, never null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Each nullable column is checked with isNull first, because getLong on a NULL
                // cell returns 0 and would turn an unset timestamp into 0.
                boolean idIsNull = cursor.isNull(idIndex);
                Long createdAt = null;
                Long id = idIsNull ? null : Long.valueOf(cursor.getLong(idIndex));
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String content = cursor.isNull(contentIndex) ? null : cursor.getString(contentIndex);
                Long updatedAt = cursor.isNull(updatedAtIndex) ? null : Long.valueOf(cursor.getLong(updatedAtIndex));
                if (!cursor.isNull(createdAtIndex)) {
                    createdAt = cursor.getLong(createdAtIndex);
                }
                list.add(new NoteEntity(id, title, content, updatedAt, createdAt));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }

    public final NotesDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public NotesQuery(NotesDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

}
