package com.evbetro.bllocjavatree.data.databases.conversations;

public final class SetFlagTask implements Runnable {
    public final boolean flag;
    public final ConversationsRepository repository;
    public final ConversationEntity entity;

    public SetFlagTask(ConversationsRepository conversationsRepository, ConversationEntity conversationEntity, boolean flag) {
        this.repository = conversationsRepository;
        this.entity = conversationEntity;
        this.flag = flag;
    }

    @Override
    public final void run() {
        ConversationsRepository conversationsRepository = this.repository;
        boolean flagged = !this.flag;
        ConversationEntity conversationEntity = this.entity;
        conversationEntity.muted = flagged;
        ConversationDao conversationDao = conversationsRepository.dao;
        conversationDao.insertConversation(conversationEntity);
    }
}
