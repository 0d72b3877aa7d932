package com.evbetro.bllocjavatree.data.databases.conversations;

import android.util.Log;

import app.ui2.ResultDispatcher;
import miravia.Conversation;
import miravia.ConversationAndTags;
import miravia.ConversationGroupItem;

import java.util.ArrayList;

public final class ConversationUpdateTask implements Runnable {
    public final int kind;
    public final Object repository;
    public final Object entity;
    public final Object callback;

    public ConversationUpdateTask(Object repository, Object entity, Object callback, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.entity = entity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ConversationsRepository conversationsRepository = (ConversationsRepository) this.repository;
                ConversationEntity updatedEntity = (ConversationEntity) this.entity;
                String conversationUniqueId = updatedEntity.displayName;
                String deviceId = updatedEntity.selfDisplayName;
                ConversationDao conversationDao = conversationsRepository.dao;
                String isOwnerAccount = updatedEntity.messagingService;
                ConversationEntity existingEntity;
                if (deviceId == null) {
                    existingEntity = conversationDao.getConversationByIdInService(conversationUniqueId, isOwnerAccount);
                } else {
                    existingEntity = conversationDao.getConversationByIdentity(conversationUniqueId, deviceId, isOwnerAccount);
                }
                ResultDispatcher resultDispatcher = (ResultDispatcher) this.callback;
                // The stored row is reused only when both rows carry the same certificate.
                boolean sameCertificate = false;
                if (existingEntity != null) {
                    String existingCertificate = existingEntity.idInService;
                    String updatedCertificate = updatedEntity.idInService;
                    if (existingCertificate == null && updatedCertificate == null) {
                        sameCertificate = true;
                    } else if (existingCertificate != null && updatedCertificate != null) {
                        sameCertificate = existingCertificate.equals(updatedCertificate);
                    }
                }
                if (sameCertificate) {
                    updatedEntity.conversationId = existingEntity.conversationId;
                    Long existingEntityLastMessageTimestamp = existingEntity.lastMessageTimestamp;
                    if (existingEntityLastMessageTimestamp != null) {
                        Long updatedEntityLastMessageTimestamp = updatedEntity.lastMessageTimestamp;
                        if (updatedEntityLastMessageTimestamp == null || existingEntityLastMessageTimestamp > updatedEntityLastMessageTimestamp) {
                            updatedEntity.lastMessageTimestamp = existingEntity.lastMessageTimestamp;
                            updatedEntity.lastMessage = existingEntity.lastMessage;
                            updatedEntity.lastMessageSender = existingEntity.lastMessageSender;
                        }
                    }
                    conversationDao.insertConversation(updatedEntity);
                    if (resultDispatcher != null) {
                        resultDispatcher.dispatch(Long.valueOf(existingEntity.conversationId));
                    }
                } else {
                    long newId = conversationDao.insertConversation(updatedEntity);
                    updatedEntity.conversationId = newId;
                    if (resultDispatcher != null) {
                        resultDispatcher.dispatch(Long.valueOf(newId));
                    }
                }
                if (updatedEntity.conversationId != -100L) {
                    ArrayList<ConversationGroupItem> groupItems = conversationDao.getTagsForMerged(updatedEntity.conversationId);
                    final Conversation mergedConversation = new Conversation(updatedEntity);
                    if (groupItems.size() != 0 && groupItems.get(0).merged != null) {
                        Conversation updatedConversation = groupItems.get(0).merged;
                        if (updatedConversation != null) {
                            updatedConversation.isGroup = updatedEntity.isGroup;
                            if (updatedConversation.getPhotoUri() == null || updatedConversation.profilePicUri == null) {
                                updatedConversation.profilePicUri = updatedEntity.profilePicURI;
                            }
                            if (updatedEntity.muted) {
                                updatedConversation.isMuted = true;
                            }
                            if (updatedEntity.lastMessageTimestamp != null) {
                                if (updatedConversation.getDisplayName() == null) {
                                    updatedConversation.displayName = updatedEntity.displayName;
                                }
                                Long updatedConversationLastMessageTimestamp = updatedConversation.lastMessageTimestamp;
                                if (updatedConversationLastMessageTimestamp == null || updatedConversationLastMessageTimestamp < updatedEntity.lastMessageTimestamp) {
                                    updatedConversation.activeConversationId = updatedEntity.conversationId;
                                    updatedConversation.lastMessageTimestamp = updatedEntity.lastMessageTimestamp;
                                    updatedConversation.lastMessage = updatedEntity.lastMessage;
                                    updatedConversation.lastMessageSender = updatedEntity.lastMessageSender;
                                    updatedConversation.lastMessagingService = isOwnerAccount;
                                    updatedConversation.displayName = updatedEntity.displayName;
                                    Log.v("MessagesRepository", "KASD9A8SDY unreadCount: " + updatedConversation.unreadNotificationCount);
                                }
                                if (updatedConversation.id != 0L) {
                                    Log.v("MessagesRepository", "updateMergedEntity: updatedConversation");
                                    ConversationAndTags conversationAndTags = conversationDao.getMergedWithConversations(updatedConversation.id);
                                    int updatedEntityUnreadCount = updatedEntity.unreadNotificationCount;
                                    for (final ConversationEntity conversationEntity : conversationAndTags.conversations) {
                                        Log.v("MessagesRepository", "updateMergedEntity: updatedConversation LOOP " + conversationEntity.unreadNotificationCount);
                                        int conversationEntityUnreadCount = conversationEntity.unreadNotificationCount;
                                        if (conversationEntityUnreadCount > updatedEntityUnreadCount) {
                                            updatedEntityUnreadCount = conversationEntityUnreadCount;
                                        }
                                    }
                                    Log.v("MessagesRepository", "updateMergedEntity: updatedConversation higherUnreadCount" + updatedEntityUnreadCount);
                                    updatedConversation.unreadNotificationCount = updatedEntityUnreadCount;
                                }
                            }
                        }
                        if (mergedConversation.id != -100L) {
                            conversationDao.insertMerged(updatedConversation);
                        }
                    } else {
                        mergedConversation.id = conversationDao.insertMerged(mergedConversation);
                        conversationsRepository.mergeConversation(mergedConversation.id, updatedEntity.conversationId, false);
                    }
                }
                break;
        }
    }
}
