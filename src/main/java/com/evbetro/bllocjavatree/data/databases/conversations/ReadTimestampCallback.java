/*
 * Toggles the pin state of a merged conversation loaded by loadConversation and queues the store
 * on the repository's executor. A timestamp of -1 pins the conversation at the current time. Any
 * other value, such as 5000, resets pinnedTimestamp to -1.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

import app.ui2.ResultDispatcher;

public final class ReadTimestampCallback implements ResultDispatcher.ResultCallback {

    public final ConversationsRepository repository;
    public final long timestamp;

    public ReadTimestampCallback(ConversationsRepository repository, long timestamp) {
        this.repository = repository;
        this.timestamp = timestamp;
    }

    @Override
    public void onResult(Object o) {
        // The result is cast unchecked, so anything other than a miravia.Conversation throws
        // ClassCastException here.
        miravia.Conversation conversation = (miravia.Conversation) o;
        long requested = timestamp;

        ConversationsRepository repository = this.repository;
        conversation.pinnedTimestamp = requested == -1L ? System.currentTimeMillis() : -1L;
        repository.executor.execute(() -> repository.dao.insertMerged(conversation));
    }
}
