package com.evbetro.bllocjavatree.data.databases.conversations;

import androidx.work.impl.ExecutionListener;
import androidx.work.impl.model.WorkGenerationalId;

public final class FlagUpdateTask implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object target;
    public final boolean flag;

    public FlagUpdateTask(ExecutionListener executionHandler, WorkGenerationalId taskId) {
        kind = 1;
        target = executionHandler;
        payload = taskId;
        flag = false;
    }

    public FlagUpdateTask(ConversationsRepository conversationsRepository, ConversationEntity conversationEntity, boolean flag) {
        kind = 0;
        target = conversationsRepository;
        payload = conversationEntity;
        this.flag = flag;
    }

    @Override
    public final void run()
    {
        switch (kind) {
            default: {
                ((ExecutionListener) target).onExecuted((WorkGenerationalId) payload, flag);
                return;
            }
            case 0: {
                ConversationsRepository conversationsRepository = (ConversationsRepository) target;
                ConversationEntity conversationEntity = (ConversationEntity) payload;
                conversationEntity.muted = flag;
                ConversationDao conversationDao = conversationsRepository.dao;
                conversationDao.insertConversation(conversationEntity);
                return;
            }
        }
    }
}
