/*
 * Runnable that writes one tag link through the repository's DAO. It uses the same field mapping
 * as ConversationsRepository.updateTagLink.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

import app.ui2.ResultDispatcher;

public final class InsertTagTask implements Runnable {

    public final ConversationsRepository repository;
    public final long first;
    public final long second;
    public final ResultDispatcher<Long> callback;

    public InsertTagTask(ConversationsRepository repository, long first, long second) {
        this.repository = repository;
        this.first = first;
        this.second = second;
        this.callback = null;
    }

    @Override
    public void run() {
        ConversationsRepository repository = this.repository;
        // The constructor's first value goes to TagLink.second and its second value to
        // TagLink.first. Passing (conversationId, tagId) therefore matches updateTagLink's order.
        app.conversation.model.TagLink tagLink = new app.conversation.model.TagLink();
        tagLink.second = first;
        tagLink.first = second;
        repository.dao.insertTagLink(tagLink);
        if (callback != null) {
            callback.dispatch(second);
        }
    }
}
