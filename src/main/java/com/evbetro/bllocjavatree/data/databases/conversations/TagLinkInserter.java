/*
 * Room insertion adapter that stores a TagLink as one TagXMergedConversation row, replacing any
 * row it clashes with.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.conversation.model.TagLink;

public final class TagLinkInserter extends EntityInsertionAdapter {
    public TagLinkInserter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `TagXMergedConversation` (`tId`,`mId`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        TagLink link = (TagLink) o;
        // This uses the same order as TagLinkDeleter: first is the tag id (tId) and second the
        // merged conversation id (mId); neither passes through nullif.
        statement.bindLong(1, link.first);
        statement.bindLong(2, link.second);
    }
}
