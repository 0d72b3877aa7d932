/*
 * Applies one incoming TDLib message to the conversation record of the chat this handler was built
 * for, then stores the message. handleMessage first copies chat state (last message id, time,
 * preview, unread count, title, mute) onto the shared ConversationEntity. It then starts three
 * lookups that report through ResultDispatcher callbacks: the sender's display name, the phone
 * number of a private chat, and the chat picture. The sender lookup, the phone lookup and the
 * final store each run while holding the TelegramMessagesProcessor's monitor, so they are
 * serialized with other code that synchronizes on that processor. Every callback receives this
 * same entity, so their results are written onto it.
 */
package app.messages.sync;

import androidx.compose.ui.platform.s1;

import app.message.MessageUtils;
import app.notification.NotificationCanceller;
import app.telegram.FileCallbackHandler;
import app.telegram.TelegramClient;
import app.text.TextChecks;
import app.ui2.ResultDispatcher;

import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;
import com.evbetro.bllocjavatree.data.databases.conversations.customnotifications.IdInService;

import org.drinkless.tdlib.TdApi;
import org.json.JSONException;

public final class ChatMessageHandler
implements TelegramClient.MessageListener {
    public final TdApi.Chat chat;
    /**
     * Changed in place by handleMessage and by the callbacks it creates, then handed to
     * storeMessage together with the message.
     */
    public final ConversationEntity conversation;
    public final TelegramMessagesProcessor processor;

    public ChatMessageHandler(TelegramMessagesProcessor telegramMessagesProcessor, TdApi.Chat chat, ConversationEntity conversationEntity) {
        this.processor = telegramMessagesProcessor;
        this.chat = chat;
        this.conversation = conversationEntity;
    }

    public final void handleMessage(TdApi.Message message) {
        // A message from another chat is only reported, not rejected: processing goes on, and its
        // id and preview still overwrite this conversation's fields.
        if (message.chatId != this.chat.id) {
            this.processor.reportChatMismatch("updateConversationMessages(TdApi.Chat chat, ConversationEntity conversationEntity, long sinceMessageId, int limit, boolean updateConversation)", this.chat, message);
        }
        this.conversation.lastMessageId = message.id;
        // Muting only goes one way here: a chat with muteFor above zero sets muted, but a chat
        // with muteFor zero never clears a muted flag that is already set.
        if (!this.conversation.muted && this.chat.notificationSettings.muteFor > 0) {
            ConversationEntity conversationEntity = this.conversation;
            conversationEntity.muted = true;
        }
        this.conversation.lastMessageTime = MessageUtils.getMessageTimeMillis(message);
        this.conversation.lastMessagePreview = MessageUtils.getMessagePreview(message);
        ConversationEntity conversationEntity = this.conversation;
        TdApi.Chat chat = this.chat;
        // The unread count is copied from the chat rather than counted from messages; when it is
        // zero, any notification for this conversation is cancelled, keyed by its account id and
        // service id.
        int n = conversationEntity.unreadCount = chat.unreadCount;
        if (n == 0) {
            NotificationCanceller.INSTANCE.cancelNotification(this.processor.context, new IdInService(conversationEntity.accountId, conversationEntity.idInService));
        }
        this.conversation.title = this.chat.title;
        TelegramMessagesProcessor telegramMessagesProcessor = this.processor;
        ConversationEntity conversationEntity2 = this.conversation;
        // SetSenderCallback receives a string: "sender_self" for the current user, "sender_other"
        // for a sender that is not a user or for a lookup that found no user, and otherwise the
        // user's display name.
        ResultDispatcher resultDispatcher = new ResultDispatcher<String>("TMP.prepareMessageAndAddToDB.setSender", new SetSenderCallback(0, this, conversationEntity2));
        synchronized (telegramMessagesProcessor) {
            // -336109341 is the constructor id of TdApi.MessageSenderUser
            if (message.senderId.getConstructor() == -336109341) {
                long userId = ((TdApi.MessageSenderUser) message.senderId).userId;
                // Comparing against currentUser.id handles the user's own messages without a
                // getUser call.
                if (userId == telegramMessagesProcessor.currentUser.id) {
                    resultDispatcher.dispatch("sender_self");
                } else {
                    telegramMessagesProcessor.telegramClient.getUser(userId, new ResultDispatcher<>("TMP.setSender", new SenderLookupCallback(resultDispatcher)));
                }
            } else {
                resultDispatcher.dispatch("sender_other");
            }
        }
        TelegramMessagesProcessor telegramMessagesProcessor2 = this.processor;
        TdApi.Chat chat2 = this.chat;
        ConversationEntity conversationEntity3 = this.conversation;
        ResultDispatcher<ConversationEntity> resultDispatcher2 = new ResultDispatcher<>("TMP.getChatLastMessage", new s1(10));
        synchronized (telegramMessagesProcessor2) {
            TdApi.ChatType type;
            // The phone number is fetched only for one-to-one chats whose stored number is blank;
            // groups, chats of other types and entities that already have a number get an
            // immediate null result.
            if (!conversationEntity3.isGroup && TextChecks.isBlank(conversationEntity3.phoneNumber) && (type = chat2.type) instanceof TdApi.ChatTypePrivate) {
                long userId = ((TdApi.ChatTypePrivate) type).userId;
                telegramMessagesProcessor2.telegramClient.getUser(userId, new ResultDispatcher<>("TMP.updatePhoneNumber", new PhoneNumberCallback(conversationEntity3, resultDispatcher2)));
            } else {
                resultDispatcher2.dispatch(null);
            }
        }
        TelegramMessagesProcessor telegramMessagesProcessor3 = this.processor;
        TdApi.Chat chat3 = this.chat;
        ConversationEntity conversationEntity4 = this.conversation;
        // Picture refresh is gated by the repository's shouldUpdatePicture check, and a chat with
        // no photo info does nothing further.
        if (ConversationsRepository.shouldUpdatePicture(conversationEntity4) && ConversationsRepository.shouldUpdatePicture(conversationEntity4)) {
            TelegramClient telegramClient = telegramMessagesProcessor3.telegramClient;
            ResultDispatcher pictureDispatcher = new ResultDispatcher<>("TMP.updateConversationPicture", new ConversationPictureCallback(telegramMessagesProcessor3, conversationEntity4));
            long id = chat3.id;
            TdApi.ChatPhotoInfo photo = chat3.photo;
            if (photo != null) {
                TdApi.File big = photo.big;
                TdApi.LocalFile local = big.local;
                // An already downloaded big photo has its local path saved against the chat id and
                // is dispatched at once; errors while saving the path are printed and do not stop
                // the dispatch.
                if (local.isDownloadingCompleted) {
                    try {
                        String chatId = String.valueOf(id);
                        String path = big.local.path;
                        try {
                            telegramClient.saveChatPhotoPath(chatId, path);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    pictureDispatcher.dispatch(big);
                } else if (local.canBeDownloaded && !local.isDownloadingActive) {
                    telegramClient.pendingPhotoDownloads.put(big.id, id);
                    telegramClient.client.send(new TdApi.DownloadFile(big.id, 32, 0L, 0L, false), new FileCallbackHandler(pictureDispatcher));
                }
            }
        }
        TelegramMessagesProcessor telegramMessagesProcessor4 = this.processor;
        ConversationEntity conversationEntity5 = this.conversation;
        // The message is stored once the lookups have been started, not once they finish, so
        // storeMessage may see the conversation before the sender, phone or picture callbacks have
        // updated it.
        synchronized (telegramMessagesProcessor4) {
            telegramMessagesProcessor4.storeMessage(message, conversationEntity5, null);
        }
    }
}
