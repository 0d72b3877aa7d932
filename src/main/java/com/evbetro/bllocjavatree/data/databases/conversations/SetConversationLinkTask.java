package com.evbetro.bllocjavatree.data.databases.conversations;

import app.ui2.ResultDispatcher;

/**
 * Runnable that calls ConversationsRepository.updateTagLink with its two values. first is passed
 * as the conversation id and second as the tag id. updateTagLink writes synchronously on the
 * thread running this task.
 */
public final class SetConversationLinkTask implements Runnable {

    public final ConversationsRepository repository;
    public final long first;
    public final long second;
    public final ResultDispatcher<Long> callback;

    public SetConversationLinkTask(ConversationsRepository repository, long first, long second) {
        this.repository = repository;
        this.first = first;
        this.second = second;
        this.callback = null;
    }

    @Override
    public void run() {
        ConversationsRepository repository = this.repository;
        // The link is written before this call returns, so a later task on the same executor sees
        // it.
        repository.updateTagLink(first, second);
        if (callback != null) {
            callback.dispatch(second);
        }
    }
}
