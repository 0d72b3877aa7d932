package app.conversation2;

import app.entities.ThreadEntity;

/**
 * Rewrites every column of a thread row, matched on its threadId.
 */
public final class ThreadUpdateAdapter extends h2.h_2 {
    @Override
    public final String b() {
        return "UPDATE OR ABORT `threads` SET `threadId` = ?,`sbnId` = ?,`packageName` = ?,`tag` = ?,`postTime` = ?,`uid` = ?,`userHandle` = ?,`conversationTitle` = ?,`displayName` = ?,`groupConversation` = ?,`threadImageUri` = ?,`isPinned` = ?,`isRead` = ?,`isMuted` = ?,`isArchived` = ?,`idInService` = ? WHERE `threadId` = ?";
    }

    @Override
    public final void d(l2.f_2 statement, Object item) {
        ThreadEntity threadEntity = (ThreadEntity) item;
        if (threadEntity.threadId == null) {
            statement.I0(1);
        } else {
            statement.t0(1, threadEntity.threadId.longValue());
        }
        // Booleans further down are written as 1 or 0, the same as in ThreadInsertAdapter.
        statement.t0(2, threadEntity.sbnId);
        if (threadEntity.packageName == null) {
            statement.I0(3);
        } else {
            statement.e0(3, threadEntity.packageName);
        }
        if (threadEntity.tag == null) {
            statement.I0(4);
        } else {
            statement.e0(4, threadEntity.tag);
        }
        statement.t0(5, threadEntity.postTime);
        if (threadEntity.uid == null) {
            statement.I0(6);
        } else {
            statement.t0(6, threadEntity.uid.intValue());
        }
        statement.t0(7, threadEntity.userHandle);
        if (threadEntity.conversationTitle == null) {
            statement.I0(8);
        } else {
            statement.e0(8, threadEntity.conversationTitle);
        }
        if (threadEntity.displayName == null) {
            statement.I0(9);
        } else {
            statement.e0(9, threadEntity.displayName);
        }
        statement.t0(10, threadEntity.groupConversation ? 1L : 0L);
        if (threadEntity.threadImageUri == null) {
            statement.I0(11);
        } else {
            statement.e0(11, threadEntity.threadImageUri);
        }
        statement.t0(12, threadEntity.isPinned ? 1L : 0L);
        statement.t0(13, threadEntity.isRead ? 1L : 0L);
        statement.t0(14, threadEntity.isMuted ? 1L : 0L);
        statement.t0(15, threadEntity.isArchived ? 1L : 0L);
        if (threadEntity.idInService == null) {
            statement.I0(16);
        } else {
            statement.e0(16, threadEntity.idInService);
        }
        // Position 17 repeats threadId from position 1, so the row is found by the id it already
        // has and that id does not change. With a null threadId, the WHERE test "= NULL" matches
        // no row.
        if (threadEntity.threadId == null) {
            statement.I0(17);
        } else {
            statement.t0(17, threadEntity.threadId.longValue());
        }
    }

    public ThreadUpdateAdapter(h2.p_2 db) {
        super(db);
    }
}
