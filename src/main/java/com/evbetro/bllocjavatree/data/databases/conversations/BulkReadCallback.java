package com.evbetro.bllocjavatree.data.databases.conversations;

import miravia.ConversationAndTags;

import java.util.Iterator;

public final class BulkReadCallback implements ConversationsRepository.ConversationLoadedCallback {
    public final boolean flag;
    public final ConversationsRepository repository;

    public BulkReadCallback(ConversationsRepository conversationsRepository, boolean flag) {
        this.repository = conversationsRepository;
        this.flag = flag;
    }

    @Override
    public final void onLoaded(ConversationAndTags conversationAndTags) {
        ConversationsRepository conversationsRepository = this.repository;
        Iterator<ConversationEntity> it = conversationAndTags.conversations.iterator();
        while (it.hasNext()) {
            SetFlagTask setFlagTask = new SetFlagTask(conversationsRepository, it.next(), this.flag);
            conversationsRepository.executor.submit(setFlagTask);
        }
    }
}
