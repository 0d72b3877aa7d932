/*
 * Binds the five fields of a NoteEntity, in column order, to an INSERT on the notes table for
 * Room's EntityInsertionAdapter.
 */
package app.data.db;

import androidx.room.EntityInsertionAdapter;

import app.widget.model2.NoteEntity;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class NoteInsertAdapter extends EntityInsertionAdapter {

    @Override
    public final String createQuery() {
        // OR ABORT means a note whose key already exists is not overwritten. The insert fails with
        // an exception, and inside NotesDaoImpl's transaction nothing is committed.
        return "INSERT OR ABORT INTO `notes` (`id`,`title`,`content`,`updatedAt`,`createdAt`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        NoteEntity entity = (NoteEntity) obj;
        // Each nullable field becomes SQL NULL when unset. updatedAt and createdAt are stored as
        // integers, the same Long values NotesQuery reads back.
        Long id = entity.id;
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, id.longValue());
        }
        String title = entity.title;
        if (title == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, title);
        }
        String content = entity.content;
        if (content == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, content);
        }
        Long updatedAt = entity.updatedAt;
        if (updatedAt == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, updatedAt.longValue());
        }
        Long createdAt = entity.createdAt;
        if (createdAt == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, createdAt.longValue());
        }
    }

    public NoteInsertAdapter(RoomDatabase database, int type) {
        super(database);
    }
}
