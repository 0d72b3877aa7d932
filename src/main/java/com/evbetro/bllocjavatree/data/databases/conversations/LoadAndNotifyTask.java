/*
 * Loads a merged conversation together with its member conversations by id and hands the result to
 * a ConversationLoadedCallback. toggleFavorite submits it to the repository's executor right after
 * queuing its write.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

public final class LoadAndNotifyTask implements Runnable {

    public final ConversationsRepository repository;
    public final long conversationId;
    public final ConversationsRepository.ConversationLoadedCallback callback;

    public LoadAndNotifyTask(ConversationsRepository repository, long conversationId, ConversationsRepository.ConversationLoadedCallback callback) {
        this.repository = repository;
        this.conversationId = conversationId;
        this.callback = callback;
    }

    @Override
    public void run() {
        ConversationsRepository repository = this.repository;
        miravia.ConversationAndTags details = repository.dao.getMergedWithConversations(conversationId);
        // A missing merged conversation ends the task silently, and the callback is never called.
        if (details != null) {
            callback.onLoaded(details);
        }
    }
}
