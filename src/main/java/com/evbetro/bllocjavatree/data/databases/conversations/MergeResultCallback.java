/*
 * Applies one isMuted value to a merged conversation and to each of its members. The merged row is
 * queued for storage first, then one FlagUpdateTask per member conversation, all on the
 * repository's executor.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

import java.util.concurrent.ExecutorService;

public final class MergeResultCallback implements ConversationsRepository.ConversationLoadedCallback {
    public final ConversationsRepository repository;
    public final boolean flag;

    public MergeResultCallback(ConversationsRepository repository, boolean flag) {
        this.repository = repository;
        this.flag = flag;
    }

    @Override
    public void onLoaded(miravia.ConversationAndTags conversationAndTags) {
        ConversationsRepository repository = this.repository;
        miravia.Conversation conversation = conversationAndTags.mergedEntity;
        // The merged conversation is changed in place, and the same value goes to every member
        // task.
        boolean value = conversation.isMuted = flag;

        ExecutorService executor = repository.executor;
        // Submitted before the member tasks, so the single-thread executor stores the merged row
        // first.
        executor.submit(() -> repository.dao.insertMerged(conversation));

        for (ConversationEntity entity : conversationAndTags.conversations) {
            executor.submit(new FlagUpdateTask(repository, entity, value));
        }
    }
}
