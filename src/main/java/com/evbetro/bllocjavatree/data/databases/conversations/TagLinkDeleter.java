/*
 * Room deletion adapter that removes one tag-to-merged-conversation link, matching both ids.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.conversation.model.TagLink;

public final class TagLinkDeleter extends EntityDeletionOrUpdateAdapter {
    public TagLinkDeleter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `TagXMergedConversation` WHERE `tId` = ? AND `mId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        TagLink tagLink = (TagLink) o;
        // first fills tId and second fills mId, so a TagLink holds the tag id first; swapping them
        // would target a different row or none.
        statement.bindLong(1, tagLink.first);
        statement.bindLong(2, tagLink.second);
    }
}
