package com.evbetro.bllocjavatree.data.databases.conversations;

import miravia.Conversation;
import miravia.ConversationAndTags;

import java.util.Iterator;

public final class ConversationIdCallback implements ConversationsRepository.ConversationLoadedCallback {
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
        Conversation conversation = conversationAndTags.mergedEntity;
        Iterator<ConversationEntity> it = conversationAndTags.conversations.iterator();
        found = false;
        while (it.hasNext()) {
            if (it.next().conversationId == this.conversationId) {
                found = true;
            }
        }
        if (found) {
            conversation.activeConversationId = this.conversationId;
            conversationsRepository.executor.execute(() -> conversationsRepository.dao.insertMerged(conversation));
        }
    }
}
