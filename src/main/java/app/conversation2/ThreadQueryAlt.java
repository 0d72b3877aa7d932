package app.conversation2;

import android.database.Cursor;

import app.entities.ThreadEntity;

import java.util.concurrent.Callable;

/**
 * Has the same body as ThreadQuery: it maps the first row to a ThreadEntity, or returns null when
 * there are no rows.
 */
public final class ThreadQueryAlt implements Callable {
    public final h2.t_2 statement;
    public final ThreadDao dao;

    public ThreadQueryAlt(ThreadDao dao, h2.t_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        ThreadEntity threadEntity;
        h2.p_2 db = this.dao.__db;
        h2.t_2 query = this.statement;
        Cursor cursor = j2.b_2.b(db, query, false);
        try {
            // Indexes are taken from the column names, so the order of columns in the SELECT does
            // not matter here.
            int threadIdIndex = j2.a_2.b(cursor, "threadId");
            int sbnIdIndex = j2.a_2.b(cursor, "sbnId");
            int packageNameIndex = j2.a_2.b(cursor, "packageName");
            int tagIndex = j2.a_2.b(cursor, "tag");
            int postTimeIndex = j2.a_2.b(cursor, "postTime");
            int uidIndex = j2.a_2.b(cursor, "uid");
            int userHandleIndex = j2.a_2.b(cursor, "userHandle");
            int conversationTitleIndex = j2.a_2.b(cursor, "conversationTitle");
            int displayNameIndex = j2.a_2.b(cursor, "displayName");
            int groupConversationIndex = j2.a_2.b(cursor, "groupConversation");
            int threadImageUriIndex = j2.a_2.b(cursor, "threadImageUri");
            int isPinnedIndex = j2.a_2.b(cursor, "isPinned");
            int isReadIndex = j2.a_2.b(cursor, "isRead");
            int isMutedIndex = j2.a_2.b(cursor, "isMuted");
            int isArchivedIndex = j2.a_2.b(cursor, "isArchived");
            int idInServiceIndex = j2.a_2.b(cursor, "idInService");
            // A second row, if the query produces one, is never looked at.
            if (cursor.moveToFirst()) {
                // Optional columns become null only when isNull says so. Each boolean is
                // nonzero-means-true, so 5 gives true.
                threadEntity = new ThreadEntity(cursor.isNull(threadIdIndex) ? null : Long.valueOf(cursor.getLong(threadIdIndex)), cursor.getInt(sbnIdIndex), cursor.isNull(packageNameIndex) ? null : cursor.getString(packageNameIndex), cursor.isNull(tagIndex) ? null : cursor.getString(tagIndex), cursor.getLong(postTimeIndex), cursor.isNull(uidIndex) ? null : Integer.valueOf(cursor.getInt(uidIndex)), cursor.getInt(userHandleIndex), cursor.isNull(conversationTitleIndex) ? null : cursor.getString(conversationTitleIndex), cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex), cursor.getInt(groupConversationIndex) != 0, cursor.isNull(threadImageUriIndex) ? null : cursor.getString(threadImageUriIndex), cursor.getInt(isPinnedIndex) != 0, cursor.getInt(isReadIndex) != 0, cursor.getInt(isMutedIndex) != 0, cursor.getInt(isArchivedIndex) != 0, cursor.isNull(idInServiceIndex) ? null : cursor.getString(idInServiceIndex));
            } else {
                threadEntity = null;
            }
            return threadEntity;
        } finally {
            // The cursor and query are always released here, even on error, so this object works
            // for a single call only.
            cursor.close();
            query.release();
        }
    }
}
