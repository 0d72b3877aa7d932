/*
 * Moves every member conversation of a source merged conversation into a target one.
 * MergeStartCallback hands it to loadMergeData, so onLoaded runs on the repository's executor.
 * Each DAO write is queued behind it and runs in the order queued. The target is updated in memory
 * during the loop and stored once at the end.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

public final class MergeItemsCallback implements ConversationsRepository.ConversationLoadedCallback {
    public final ConversationsRepository repository;
    public final miravia.Conversation source;
    public final miravia.Conversation target;

    public MergeItemsCallback(ConversationsRepository repository, miravia.Conversation source, miravia.Conversation target2) {
        this.repository = repository;
        this.source = source;
        this.target = target2;
    }

    @Override
    public void onLoaded(miravia.ConversationAndTags conversationAndTags) {
        ConversationsRepository repository = this.repository;
        miravia.Conversation sourceConversation = this.source;
        // The source merged conversation is stored before any link changes are queued.
        repository.executor.execute(() -> repository.dao.insertMerged(sourceConversation));
        for (ConversationEntity entity : conversationAndTags.conversations) {
            miravia.ConversationKey key = new miravia.ConversationKey();
            key.mergedId = sourceConversation.id;
            key.conversationId = entity.conversationId;
            // Queued before the new link for the same entity, so the old source link is removed
            // first.
            repository.executor.execute(new PersistConversationTask(repository, key));
            // The target link is queued on the same executor, so it is ordered after the removal
            // above.
            repository.mergeConversation(this.target.id, entity.conversationId, true);
            this.target.conversationIds.add(entity.messagingService);
            this.target.numConversations++;
            // The newest message wins. With a target timestamp of 1000 and an entity timestamp of
            // 1500, the entity becomes active. A tie keeps the target's values, and an entity
            // without a timestamp is never chosen.
            if (entity.lastMessageTimestamp != null && (this.target.lastMessageTimestamp == null || this.target.lastMessageTimestamp.longValue() < entity.lastMessageTimestamp.longValue())) {
                this.target.activeConversationId = entity.conversationId;
                this.target.lastMessagingService = entity.messagingService;
                this.target.lastMessageTimestamp = entity.lastMessageTimestamp;
                this.target.lastMessage = entity.lastMessage;
                this.target.lastMessageSender = entity.lastMessageSender;
            }
        }
        // Queued after all per-entity tasks, so the stored target includes every count and
        // latest-message update from the loop.
        repository.executor.submit(() -> repository.dao.insertMerged(target));
    }
}
