/*
 * Writes one ThreadTagEntity into threadTags, binding label at index 1 and threadId at index 2.
 */
package app.conversation2;

import app.chat.model.ThreadTagEntity;

public final class ThreadTagInsertion extends androidx.room.EntityInsertionAdapter {
    public ThreadTagInsertion(androidx.room.RoomDatabase database, int i) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE means a row that hits a uniqueness constraint replaces the existing one
        // instead of throwing.
        return "INSERT OR REPLACE INTO `threadTags` (`label`,`threadId`) VALUES (?,?)";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        ThreadTagEntity tag = (ThreadTagEntity) entity;
        String label = tag.getLabel();
        // A null label is stored as SQL NULL.
        if (label == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, label);
        }
        statement.bindLong(2, tag.getThreadId());
    }
}
