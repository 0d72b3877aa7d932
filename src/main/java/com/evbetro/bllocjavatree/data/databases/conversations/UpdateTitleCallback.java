package com.evbetro.bllocjavatree.data.databases.conversations;

import app.ui2.ResultDispatcher;

/**
 * Renames a loaded merged conversation and queues the store on the repository's executor. name
 * becomes the nickname and key becomes customName, the same two fields MergeStartCallback sets.
 */
public final class UpdateTitleCallback implements ResultDispatcher.ResultCallback {

    public final ConversationsRepository repository;
    public final String name;
    public final String key;

    public UpdateTitleCallback(ConversationsRepository repository, String name, String key) {
        this.repository = repository;
        this.name = name;
        this.key = key;
    }

    @Override
    public void onResult(Object o) {
        // The result is cast unchecked, so anything other than a miravia.Conversation throws
        // ClassCastException here.
        miravia.Conversation conversation = (miravia.Conversation) o;

        ConversationsRepository repository = this.repository;
        String title = this.name;
        String imageFileName = this.key;
        conversation.nickname = title;
        conversation.customName = imageFileName;
        // The object is changed before the store is queued, so the write carries both new values.
        repository.executor.execute(() -> repository.dao.insertMerged(conversation));
    }
}
