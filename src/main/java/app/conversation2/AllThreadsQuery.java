/*
 * Runs a Room query and turns each result row into a ThreadWithLastMessage, returning the rows as
 * a list. The caller passes in the compiled query and the ThreadDao whose database it runs on.
 * Columns are read by fixed position, so the query's select list must keep the order used below.
 * call does not release the pooled query; it is released only when this object is finalized.
 */
package app.conversation2;

import android.database.Cursor;

import app.thread.ThreadWithLastMessage;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class AllThreadsQuery implements Callable {
    public final androidx.room.RoomSQLiteQuery statement;
    public final ThreadDao dao;

    public AllThreadsQuery(ThreadDao dao, androidx.room.RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final void finalize() {
        // Returns the query to Room's pool once the garbage collector reclaims this object, so
        // until then the same bound query stays usable for repeated call invocations.
        this.statement.release();
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Cursor cursor = androidx.room.util.DBUtil.query(this.dao.db, this.statement, false);
        try {
            // The list is sized to the row count up front; an empty result yields an empty list,
            // not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Nullable columns are checked with isNull first, so a NULL id or time becomes
                // null instead of 0.
                Long threadId = cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0));
                String packageName = cursor.isNull(1) ? null : cursor.getString(1);
                String conversationTitle = cursor.isNull(2) ? null : cursor.getString(2);
                // Flags are stored as integers and any nonzero value reads as true, so 1 gives
                // true and 0 gives false.
                boolean groupConversation = cursor.getInt(3) != 0;
                boolean isPinned = cursor.getInt(4) != 0;
                boolean isRead = cursor.getInt(5) != 0;
                boolean isMuted = cursor.getInt(6) != 0;
                boolean isArchived = cursor.getInt(7) != 0;
                String displayName = cursor.isNull(8) ? null : cursor.getString(8);
                String threadImageUri = cursor.isNull(9) ? null : cursor.getString(9);
                String idInService = cursor.isNull(10) ? null : cursor.getString(10);
                String lastMessageText = cursor.isNull(11) ? null : cursor.getString(11);
                Long lastMessageTime = cursor.isNull(12) ? null : Long.valueOf(cursor.getLong(12));
                // The constructor takes displayName, threadImageUri and idInService before the
                // five flags, unlike the column order, so reordering either side must keep this
                // mapping in step.
                arrayList.add(new ThreadWithLastMessage(threadId, packageName, conversationTitle, displayName, threadImageUri, idInService, groupConversation, isPinned, isRead, isMuted, isArchived, lastMessageText, lastMessageTime));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
