/*
 * Continues message storage by filling in the quoted message, ignoring the value it is called
 * with. It builds a ResultDispatcher around MessageDbUpdateCallback. When the message replies to
 * nothing, it hands that dispatcher the MessageEntity at once. Otherwise it asks TDLib for the
 * replied-to message and lets QuoteSenderResolver fill the quote fields before dispatching to that
 * same ResultDispatcher. All of this runs while holding the DrawerDao monitor.
 */
package app.messages.sync;

import android.os.Trace;

import app.telegram.MessageResultHandler;
import app.telegram.TelegramClient;
import app.ui2.ResultDispatcher;

import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity;
import com.evbetro.bllocjavatree.data.databases.messagesdatabase.MessageEntity;

import org.drinkless.tdlib.TdApi;

public final class QuotedMessageResolver implements ResultDispatcher.ResultCallback {
    public final DrawerDao processor;

    public final TdApi.Message message;
    public final MessageEntity messageEntity;

    public final ConversationEntity newConversationEntity;

    public final Runnable continuation;

    /**
     * The continuation is stored as a Runnable, but only a ContinuationTask is accepted, which is
     * why the cast back in onResult can't fail.
     */
    public QuotedMessageResolver(DrawerDao processor, TdApi.Message message, MessageEntity messageEntity, ConversationEntity conversationEntity, ContinuationTask continuation) {
        this.processor = processor;
        this.message = message;
        this.messageEntity = messageEntity;
        this.newConversationEntity = conversationEntity;
        this.continuation = continuation;
    }

    @Override
    public void onResult(Object dbObject) {
        DrawerDao processor = this.processor;
        TdApi.Message message = this.message;
        MessageEntity messageEntity = this.messageEntity;
        ConversationEntity newConversationEntity = this.newConversationEntity;
        Runnable continuation = this.continuation;

        ResultDispatcher chainErrors = new ResultDispatcher("TMP.prepareMessageAndAddToDB.setQuotedMessage", new MessageDbUpdateCallback(processor, newConversationEntity, (ContinuationTask) continuation));
        synchronized(processor) {
            Trace.beginSection("TelegramMessagesProcessor.setQuotedMessage");
            if (message.replyToMessageId == 0L) {
                chainErrors.dispatch(messageEntity);
            } else {
                TelegramClient telegramClient = processor.telegramClient;
                long chatId = message.chatId;
                long id = message.id;
                ResultDispatcher callback = new ResultDispatcher("TMP.setQuotedMessage", new QuoteSenderResolver(processor, chainErrors, messageEntity));

                telegramClient.checkClient("getChatMessage");

                // Connects the client first if it has none, since send is called on it right
                // after.
                if(telegramClient.client == null) {
                    telegramClient.connect2();
                }

                // GetRepliedMessage is given the replying message's own id, not replyToMessageId;
                // TDLib resolves the message it replies to.
                telegramClient.client.send(new org.drinkless.tdlib.TdApi.GetRepliedMessage(chatId, id), new MessageResultHandler(callback));
            }

            Trace.endSection();
        }
    }
}
