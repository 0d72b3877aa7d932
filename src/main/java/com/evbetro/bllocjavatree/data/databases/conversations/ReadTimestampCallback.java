package com.evbetro.bllocjavatree.data.databases.conversations;

import app.ui2.ResultDispatcher;
import app.conversations.setup.ActionRunnable;

/**
 * Applies a requested read timestamp to the loaded conversation and queues a write.
 */
public final class ReadTimestampCallback implements ResultDispatcher.ResultCallback {

    public final ConversationsRepository repository;
    public final long timestamp;

    public ReadTimestampCallback(ConversationsRepository repository, long timestamp) {
        this.repository = repository;
        this.timestamp = timestamp;
    }

    @Override
    public void onResult(Object o) {
        merged.Conversation conversation = (merged.Conversation) o;
        long requested = timestamp;

        ConversationsRepository repository = this.repository;
        // A requested value of -1 stamps the current time; any other value stores -1.
        conversation.readTimestamp = requested == -1L ? System.currentTimeMillis() : -1L;
        repository.executor.execute(new ActionRunnable(3, repository, conversation));
    }
}
