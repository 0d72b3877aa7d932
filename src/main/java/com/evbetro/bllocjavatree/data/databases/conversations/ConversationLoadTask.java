/*
 * Loads one merged conversation by id through the repository's DAO and passes it to a result
 * dispatcher. ConversationsRepository.loadConversation queues this on its single-thread executor
 * with a ReadTimestampCallback.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

import app.ui2.ResultDispatcher;

public final class ConversationLoadTask implements Runnable {

    public final ConversationsRepository repository;
    public final long conversationId;
    public final ResultDispatcher<miravia.Conversation> callback;

    public ConversationLoadTask(ConversationsRepository repository, long conversationId, ResultDispatcher<miravia.Conversation> callback) {
        this.repository = repository;
        this.conversationId = conversationId;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The DAO query runs on whatever thread executes this task. From loadConversation that is
        // the repository's executor. The result goes to the dispatcher without a null check.
        miravia.Conversation conversation = repository.dao.getMergedConversation(conversationId);
        callback.dispatch(conversation);
    }
}
