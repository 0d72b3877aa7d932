package com.evbetro.bllocjavatree.data.databases.conversations;

import callbacks.CallbackTask;

/**
 * Moves every entity of the source conversation into the target and updates the target's counters
 * and latest-message fields.
 */
public final class MergeItemsCallback implements ConversationsRepository.ConversationLoadedCallback {
    public final ConversationsRepository repository;
    public final merged.Conversation source;
    public final merged.Conversation target;

    public MergeItemsCallback(ConversationsRepository repository, merged.Conversation source, merged.Conversation target2) {
        this.repository = repository;
        this.source = source;
        this.target = target2;
    }

    @Override
    public void onLoaded(merged.ConversationAndTags conversationAndTags) {
        ConversationsRepository repository = this.repository;
        merged.Conversation sourceConversation = this.source;
        // This is queued first on the single-thread executor, so it runs before the per-entity
        // tasks below.
        repository.executor.execute(new app.notifications.sms.DispatchRunnable(1, repository, sourceConversation));
        for (ConversationEntity entity : conversationAndTags.entities) {
            merged.ConversationKey key = new merged.ConversationKey();
            key.mergedId = sourceConversation.id;
            key.conversationId = entity.id;
            // The delete of the source link is queued before mergeConversation queues the new
            // link, so the FIFO executor runs them in that order.
            repository.executor.execute(new PersistConversationTask(repository, key));
            repository.mergeConversation(this.target.id, entity.id, true);
            this.target.appKeys.add(entity.appKey);
            this.target.mergedCount++;
            // An entity with no message time never becomes the latest. On equal times the current
            // latest is kept, because only a strictly newer time replaces it.
            if (entity.lastMessageTime != null && (this.target.latestMessageTime == null || this.target.latestMessageTime.longValue() < entity.lastMessageTime.longValue())) {
                this.target.latestEntityId = entity.id;
                this.target.latestAppKey = entity.appKey;
                this.target.latestMessageTime = entity.lastMessageTime;
                this.target.latestMessageText = entity.lastMessageText;
                this.target.latestMessageSender = entity.lastMessageSender;
            }
        }
        // Queued after every per-entity task, so it runs once they have all finished.
        repository.executor.submit(new CallbackTask(3, repository, target));
    }
}
