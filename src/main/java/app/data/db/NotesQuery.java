package app.data.db;

import android.database.Cursor;

import app.widget.model2.NoteEntity;

import h2.t_2;
import j2.a_2;
import j2.b_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps every row of the notes query to a NoteEntity, keeping the query's order.
 */
public final class NotesQuery implements Callable {
    @Override
    public final Object call() throws Exception {
        Cursor cursor = b_2.b(this.dao.database, statement, false);
        ArrayList list;
        try {
            // Column positions are looked up by name once, before the loop.
            int idIndex = a_2.b(cursor, "id");
            int titleIndex = a_2.b(cursor, "title");
            int contentIndex = a_2.b(cursor, "content");
            int updatedAtIndex = a_2.b(cursor, "updatedAt");
            int createdAtIndex = a_2.b(cursor, "createdAt");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Each column is checked with isNull first, so an SQL NULL stays null instead of
                // becoming a read value.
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

    /**
     * The statement is released only here, so call() can run repeatedly on it.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }

    public final NotesDaoImpl dao;
    public final t_2 statement;

    public NotesQuery(NotesDaoImpl dao, t_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

}
