/*
 * Handles the message list returned for a chat. On result code 1 it stores every message through
 * DrawerDao and looks for the conversation's stored last message id among them. When that id is
 * absent and the request began at a nonzero message id, it asks DrawerDao to load the chat again
 * from id 0 with the same callback. The callback runs on both result paths, and the trace section
 * opened on entry is closed on each.
 */
package app.messages.sync;

import android.os.Trace;

import app.telegram.ChatsCallback;
import app.ui.BundleValidator;

import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity;

import java.util.ArrayList;

import org.drinkless.tdlib.TdApi;

public final class ChatMessagesHandler implements ChatsCallback {
    public final DrawerDao processor;
    public final ConversationEntity conversationEntity;
    public final Runnable callback;
    public final TdApi.Chat chat;
    public final long fromMessageId;

    public ChatMessagesHandler(DrawerDao processor, ConversationEntity conversationEntity, Runnable callback, TdApi.Chat chat, long fromMessageId){
        this.processor = processor;
        this.conversationEntity = conversationEntity;
        this.callback = callback;
        this.chat = chat;
        this.fromMessageId = fromMessageId;
    }

    @Override
    public void onResult(int result, ArrayList messages) {
        boolean foundLastMessage = false;

        DrawerDao drawerDao = this.processor;
        ConversationEntity conversationEntity = this.conversationEntity;
        Runnable runnable = this.callback;
        TdApi.Chat chat = this.chat;
        long fromMessageId = this.fromMessageId;

        // getClass() throws NullPointerException here if the processor is null, before any trace
        // section is opened.
        drawerDao.getClass();
        Trace.beginSection("TelegramMessagesProcessor.getChatMessages");

        if(result == 1) {
            int len = messages.size();
            // Walks from the last element to the first, so a list of three messages is stored at
            // index 2, then 1, then 0.
            for(int i = len - 1; i >= 0; i--) {
                TdApi.Message message = (TdApi.Message) messages.get(i);
                if(message.chatId != chat.id) {
                    drawerDao.reportChatMismatch("telegramAPI.getChatMessages(conversationEntity.getIdInService(), fromMessageId, sinceMessageId, limit)", chat, message);
                }
                synchronized(drawerDao) {
                    drawerDao.prepareMessageAndAddToDB(message, conversationEntity, null);
                }

                // Once the conversation's stored message id is seen, it stays found.
                if(!foundLastMessage) {
                    StringBuilder builder = new StringBuilder();
                    // Compares text: the string that BundleValidator.appendLongAndString builds
                    // from the message id against lastMessageId turned into a string.
                    foundLastMessage = (BundleValidator.appendLongAndString(message.id, "", builder).equals(conversationEntity.lastMessageId + ""));
                }
            }

            if(!foundLastMessage) {
                if(fromMessageId != 0L) {
                    synchronized(drawerDao) {
                        drawerDao.loadChatMessages(chat, conversationEntity, 0L, false, runnable);
                    }
                }
            }
            Trace.endSection();
            runnable.run();
        } else {
            runnable.run();
            Trace.endSection();
        }
    }
}
