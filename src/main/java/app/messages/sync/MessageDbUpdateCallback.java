/*
 * Merges a freshly built MessageEntity into the stored copy for the same conversation and queues
 * the result for insertion. The conversation arrives as the bound argument and the message as the
 * result. While holding the processor's monitor, onResult looks up an existing row by service id
 * and conversation id. It then copies text, time, resource content and the download flag onto that
 * row, or uses the new entity when no row exists, and passes it to the repository executor as an
 * AddMessageTask before running the optional completion task.
 */
package app.messages.sync;

import android.os.Trace;
import android.util.Log;

import app.ui2.ResultDispatcher;

import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity;
import com.evbetro.bllocjavatree.data.databases.messagesdatabase.AddMessageTask;
import com.evbetro.bllocjavatree.data.databases.messagesdatabase.MessageEntity;
import com.evbetro.bllocjavatree.data.databases.messagesdatabase.MessagesRepository;

import java.util.concurrent.Executor;

public final class MessageDbUpdateCallback
extends ResultDispatcher.ArgCallback {
    public final Runnable onComplete;
    public final TelegramMessagesProcessor repository;

    public MessageDbUpdateCallback(TelegramMessagesProcessor telegramMessagesProcessor, ConversationEntity conversationEntity, CompletionTask completionTask) {
        super(conversationEntity);
        this.repository = telegramMessagesProcessor;
        this.onComplete = completionTask;
    }

    @Override
    public final void onResult(Object arg, Object result) {
        ConversationEntity conversationEntity = (ConversationEntity) arg;
        MessageEntity messageEntity = (MessageEntity) result;
        TelegramMessagesProcessor processor = this.repository;
        Runnable runnable = this.onComplete;
        synchronized (processor) {
            Trace.beginSection("TelegramMessagesProcessor.updateMessageInDB");
            // idInService is a string parsed as a long, so a non-numeric value throws
            // NumberFormatException before anything is queued.
            MessageEntity message = processor.messagesRepository.getMessageByServiceId(Long.parseLong(messageEntity.idInService), conversationEntity.id);
            if (message != null) {
                message.textContent = messageEntity.textContent;
                message.time = messageEntity.time;
                message.resourceContent = messageEntity.resourceContent;
                // canDownload only moves from false to true: an update reporting false never
                // revokes it on the stored row.
                if (messageEntity.canDownload && !message.canDownload) {
                    message.canDownload = true;
                }
            } else {
                message = messageEntity;
            }
            MessagesRepository messagesRepository = processor.messagesRepository;
            Log.v("MessagesRepository", "tree_freeze_test MessagesRepositoryaddMessageIfDoesntExist() called with: messageEntity = [" + message + "]");
            Executor executor = messagesRepository.executor;
            AddMessageTask addMessageTask = new AddMessageTask(messagesRepository, message);
            // The insert runs later on the repository executor, while onComplete runs right away
            // on this thread, so the completion task can run before the row is written.
            executor.execute(addMessageTask);
            if (runnable != null) {
                runnable.run();
            }
            Trace.endSection();
            return;
        }
    }
}
