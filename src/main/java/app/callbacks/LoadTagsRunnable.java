/*
 * Reads all tags and the given conversation with its tags from the DAO. It then posts a
 * PopulateTagsRunnable to the main looper, so the views are built on the UI thread.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.evbetro.bllocjavatree.data.databases.conversations.ConversationDao;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;

import java.util.ArrayList;

import tagmodel.ConversationWithMessages;

public final class LoadTagsRunnable implements Runnable {
    public final long conversationId;
    public final ChooseTagsMenu menu;
    public final ChooseTagsMenu.TagsLoadCallback callback;

    public LoadTagsRunnable(ChooseTagsMenu chooseTagsMenu, long conversationId, TimestampCallback timestampCallback) {
        this.menu = chooseTagsMenu;
        this.conversationId = conversationId;
        this.callback = timestampCallback;
    }

    @Override
    public final void run() {
        ConversationDao dao = ConversationsRepository.getInstance(this.menu.getContext()).dao;
        ArrayList tags = dao.getAllTags();
        ConversationWithMessages conversationWithMessages = dao.getConversationWithTags(this.conversationId);
        // The callback is always a TimestampCallback, because the constructor accepts only that
        // type. Its menu and selectTagId, not this.menu, are handed to the posted runnable.
        TimestampCallback timestampCallback = (TimestampCallback) this.callback;
        ChooseTagsMenu chooseTagsMenu = timestampCallback.menu;
        chooseTagsMenu.getClass();
        new Handler(Looper.getMainLooper()).post(new PopulateTagsRunnable(chooseTagsMenu, tags, conversationWithMessages, timestampCallback.selectTagId));
    }
}
