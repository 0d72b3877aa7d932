/*
 * Removes one link between a merged conversation and a member conversation through the DAO.
 * MergeItemsCallback queues it to detach each member from the source.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

public final class PersistConversationTask implements Runnable {

    public final ConversationsRepository repository;
    public final miravia.ConversationKey request;

    public PersistConversationTask(ConversationsRepository repository, miravia.ConversationKey request) {
        this.repository = repository;
        this.request = request;
    }

    @Override
    public void run() {
        repository.dao.removeMergedXConversation(request);
    }
}
