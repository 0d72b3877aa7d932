/*
 * Tells Room how to overwrite an existing threads row from a ThreadEntity. createQuery sets all
 * sixteen columns and finds the row by threadId, and bind fills seventeen parameters from the
 * entity. Parameters 1 to 16 follow the column order in the SET list, and parameter 17 repeats
 * threadId for the WHERE clause.
 */
package app.conversation2;

import app.chat.model.ThreadEntity;

public final class ThreadUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint conflict throw; the WHERE uses =, so a NULL threadId matches
        // no row and nothing is updated.
        return "UPDATE OR ABORT `threads` SET `threadId` = ?,`sbnId` = ?,`packageName` = ?,`tag` = ?,`postTime` = ?,`uid` = ?,`userHandle` = ?,`conversationTitle` = ?,`displayName` = ?,`groupConversation` = ?,`threadImageUri` = ?,`isPinned` = ?,`isRead` = ?,`isMuted` = ?,`isArchived` = ?,`idInService` = ? WHERE `threadId` = ?";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object item) {
        ThreadEntity threadEntity = (ThreadEntity) item;
        // threadId is written back to itself in parameter 1, so the row keeps its key.
        if (threadEntity.getThreadId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, threadEntity.getThreadId().longValue());
        }
        statement.bindLong(2, threadEntity.getSbnId());
        if (threadEntity.getPackageName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, threadEntity.getPackageName());
        }
        if (threadEntity.getTag() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, threadEntity.getTag());
        }
        statement.bindLong(5, threadEntity.getPostTime());
        if (threadEntity.getUid() == null) {
            statement.bindNull(6);
        } else {
            // The nullable uid is bound through its int value, widened to long.
            statement.bindLong(6, threadEntity.getUid().intValue());
        }
        statement.bindLong(7, threadEntity.getUserHandle());
        if (threadEntity.getConversationTitle() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, threadEntity.getConversationTitle());
        }
        if (threadEntity.getDisplayName() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, threadEntity.getDisplayName());
        }
        // Booleans become 1 or 0 here and at parameters 12 to 15.
        statement.bindLong(10, threadEntity.getGroupConversation() ? 1L : 0L);
        if (threadEntity.getThreadImageUri() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, threadEntity.getThreadImageUri());
        }
        statement.bindLong(12, threadEntity.isPinned() ? 1L : 0L);
        statement.bindLong(13, threadEntity.isRead() ? 1L : 0L);
        statement.bindLong(14, threadEntity.isMuted() ? 1L : 0L);
        statement.bindLong(15, threadEntity.isArchived() ? 1L : 0L);
        if (threadEntity.getIdInService() == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, threadEntity.getIdInService());
        }
        // Parameter 17 selects the row to change; because it and parameter 1 both come from
        // getThreadId, the row is matched and rewritten under the same key.
        if (threadEntity.getThreadId() == null) {
            statement.bindNull(17);
        } else {
            statement.bindLong(17, threadEntity.getThreadId().longValue());
        }
    }

    public ThreadUpdateAdapter(androidx.room.RoomDatabase db) {
        super(db);
    }
}
