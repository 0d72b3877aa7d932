/*
 * Maps the first row of a Room query, run on the ThreadDao's database, to a ThreadEntity, or
 * returns null when the query yields no rows. Each column is found by name before reading. The
 * finally block closes the cursor and hands the query back to Room's pool, which limits an
 * instance to a single call.
 */
package app.conversation2;

import android.database.Cursor;

import app.chat.model.ThreadEntity;

import java.util.concurrent.Callable;

public final class ThreadQueryAlt implements Callable {
    public final androidx.room.RoomSQLiteQuery statement;
    public final ThreadDao dao;

    public ThreadQueryAlt(ThreadDao dao, androidx.room.RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        ThreadEntity threadEntity;
        androidx.room.RoomDatabase db = this.dao.db;
        androidx.room.RoomSQLiteQuery query = this.statement;
        Cursor cursor = androidx.room.util.DBUtil.query(db, query, false);
        try {
            // Each lookup throws if the named column is missing from the result, so a query that
            // leaves out any of the sixteen columns fails before any row is read. The columns may
            // appear in any order.
            int threadIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "threadId");
            int sbnIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sbnId");
            int packageNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
            int tagIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tag");
            int postTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "postTime");
            int uidIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int userHandleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "userHandle");
            int conversationTitleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "conversationTitle");
            int displayNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
            int groupConversationIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "groupConversation");
            int threadImageUriIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "threadImageUri");
            int isPinnedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isPinned");
            int isReadIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isRead");
            int isMutedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isMuted");
            int isArchivedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isArchived");
            int idInServiceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "idInService");
            // Only the first row is used; when the cursor is empty, moveToFirst returns false and
            // the result is null.
            if (cursor.moveToFirst()) {
                // Each nullable field is guarded by isNull so a database NULL becomes Java null;
                // for instance, a NULL uid becomes a null Integer rather than 0. sbnId and
                // userHandle are read as int and postTime as long. The five boolean columns count
                // any nonzero value as true, so 1 gives true and 0 gives false.
                threadEntity = new ThreadEntity(cursor.isNull(threadIdIndex) ? null : Long.valueOf(cursor.getLong(threadIdIndex)), cursor.getInt(sbnIdIndex), cursor.isNull(packageNameIndex) ? null : cursor.getString(packageNameIndex), cursor.isNull(tagIndex) ? null : cursor.getString(tagIndex), cursor.getLong(postTimeIndex), cursor.isNull(uidIndex) ? null : Integer.valueOf(cursor.getInt(uidIndex)), cursor.getInt(userHandleIndex), cursor.isNull(conversationTitleIndex) ? null : cursor.getString(conversationTitleIndex), cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex), cursor.getInt(groupConversationIndex) != 0, cursor.isNull(threadImageUriIndex) ? null : cursor.getString(threadImageUriIndex), cursor.getInt(isPinnedIndex) != 0, cursor.getInt(isReadIndex) != 0, cursor.getInt(isMutedIndex) != 0, cursor.getInt(isArchivedIndex) != 0, cursor.isNull(idInServiceIndex) ? null : cursor.getString(idInServiceIndex));
            } else {
                threadEntity = null;
            }
            return threadEntity;
        } finally {
            cursor.close();
            // The query is returned to the pool even if building the entity throws, and only after
            // the cursor reading it has been closed.
            query.release();
        }
    }
}
