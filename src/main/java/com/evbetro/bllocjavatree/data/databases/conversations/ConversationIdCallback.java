package com.evbetro.bllocjavatree.data.databases.conversations;

import miravia.Conversation;
import miravia.ConversationAndTags;
import tasks.RepositoryTask;

import java.util.Iterator;

public final class ConversationIdCallback implements ConversationsRepository.LoadCallback {
    public final long conversationId;
    public final ConversationsRepository repository;

    public ConversationIdCallback(ConversationsRepository conversationsRepository, long conversationId) {
        this.repository = conversationsRepository;
        this.conversationId = conversationId;
    }

    @Override
    public final void onLoaded(ConversationAndTags conversationAndTags) {
        boolean found;
        ConversationsRepository conversationsRepository = this.repository;
        Conversation conversation = conversationAndTags.conversation;
        Iterator<ConversationEntity> it = conversationAndTags.entities.iterator();
        found = false;
        while (it.hasNext()) {
            if (it.next().id == this.conversationId) {
                found = true;
            }
        }
        if (found) {
            conversation.latestEntityId = this.conversationId;
            conversationsRepository.executor.execute(new RepositoryTask(1, conversationsRepository, conversation));
        }
    }
}
