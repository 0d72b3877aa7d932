package app.data.db;

import app.widget.model2.NoteEntity;

import h2.h_2;
import h2.p_2;
import l2.f_2;

/**
 * Binds a NoteEntity to the notes insert.
 */
public final class NoteInsertAdapter extends h_2 {

    /**
     * With OR ABORT, an existing id makes the insert fail instead of replacing the stored note.
     */
    @Override
    public final String b() {
        return "INSERT OR ABORT INTO `notes` (`id`,`title`,`content`,`updatedAt`,`createdAt`) VALUES (?,?,?,?,?)";
    }

    /**
     * The order follows the column list: id 1, title 2, content 3, updatedAt 4, createdAt 5. Both
     * timestamps are bound as long.
     */
    @Override
    public final void d(f_2 statement, Object obj) {
        NoteEntity entity = (NoteEntity) obj;
        Long id = entity.id;
        if (id == null) {
            statement.I0(1);
        } else {
            statement.t0(1, id.longValue());
        }
        String title = entity.title;
        if (title == null) {
            statement.I0(2);
        } else {
            statement.e0(2, title);
        }
        String content = entity.content;
        if (content == null) {
            statement.I0(3);
        } else {
            statement.e0(3, content);
        }
        Long updatedAt = entity.updatedAt;
        if (updatedAt == null) {
            statement.I0(4);
        } else {
            statement.t0(4, updatedAt.longValue());
        }
        Long createdAt = entity.createdAt;
        if (createdAt == null) {
            statement.I0(5);
        } else {
            statement.t0(5, createdAt.longValue());
        }
    }

    public NoteInsertAdapter(p_2 database, int type) {
        super(database, type);
    }
}
