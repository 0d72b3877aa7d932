/*
 * Loads at most one ThreadEntity from a Room query on the ThreadDao's database. Column positions
 * are looked up by name once, then only the first row, if there is one, is mapped to an entity. An
 * empty result gives null. The cursor is closed and the pooled query released in finally, so each
 * instance answers one call.
 */
package app.conversation2;

import android.database.Cursor;

import app.chat.model.ThreadEntity;

import java.util.concurrent.Callable;

public final class ThreadQuery implements Callable {
    public final androidx.room.RoomSQLiteQuery statement;
    public final ThreadDao dao;

    public ThreadQuery(ThreadDao dao, androidx.room.RoomSQLiteQuery statement) {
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
            // getColumnIndexOrThrow throws if the result lacks a named column, so the query must
            // select all sixteen threads columns; their order in the select list does not matter.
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
            // moveToFirst is false for an empty result; any rows after the first are ignored.
            if (cursor.moveToFirst()) {
                // Nullable columns test isNull first so that NULL maps to Java null: threadId and
                // uid become null boxes and text fields become null strings. sbnId and userHandle
                // are read directly as int, and postTime as long. groupConversation and the four
                // flags read as true for any nonzero integer, so 0 gives false and 1 gives true.
                threadEntity = new ThreadEntity(cursor.isNull(threadIdIndex) ? null : Long.valueOf(cursor.getLong(threadIdIndex)), cursor.getInt(sbnIdIndex), cursor.isNull(packageNameIndex) ? null : cursor.getString(packageNameIndex), cursor.isNull(tagIndex) ? null : cursor.getString(tagIndex), cursor.getLong(postTimeIndex), cursor.isNull(uidIndex) ? null : Integer.valueOf(cursor.getInt(uidIndex)), cursor.getInt(userHandleIndex), cursor.isNull(conversationTitleIndex) ? null : cursor.getString(conversationTitleIndex), cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex), cursor.getInt(groupConversationIndex) != 0, cursor.isNull(threadImageUriIndex) ? null : cursor.getString(threadImageUriIndex), cursor.getInt(isPinnedIndex) != 0, cursor.getInt(isReadIndex) != 0, cursor.getInt(isMutedIndex) != 0, cursor.getInt(isArchivedIndex) != 0, cursor.isNull(idInServiceIndex) ? null : cursor.getString(idInServiceIndex));
            } else {
                threadEntity = null;
            }
            return threadEntity;
        } finally {
            cursor.close();
            // The query goes back to Room's pool even when mapping throws, and only after the
            // cursor that used it has been closed.
            query.release();
        }
    }
}
