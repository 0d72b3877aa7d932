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
                String conversationUniqueId = updatedEntity.conversationUniqueId;
                String deviceId = updatedEntity.deviceId;
                ConversationDao conversationDao = conversationsRepository.dao;
                String isOwnerAccount = updatedEntity.ownerAccount;
                ConversationEntity existingEntity;
                if (deviceId == null) {
                    existingEntity = conversationDao.findByUniqueId(conversationUniqueId, isOwnerAccount);
                } else {
                    existingEntity = conversationDao.findByUniqueIdAndDevice(conversationUniqueId, deviceId, isOwnerAccount);
                }
                ResultDispatcher resultDispatcher = (ResultDispatcher) this.callback;
                // The stored row is reused only when both rows carry the same certificate.
                boolean sameCertificate = false;
                if (existingEntity != null) {
                    String existingCertificate = existingEntity.certificate;
                    String updatedCertificate = updatedEntity.certificate;
                    if (existingCertificate == null && updatedCertificate == null) {
                        sameCertificate = true;
                    } else if (existingCertificate != null && updatedCertificate != null) {
                        sameCertificate = existingCertificate.equals(updatedCertificate);
                    }
                }
                if (sameCertificate) {
                    updatedEntity.id = existingEntity.id;
                    Long existingEntityLastMessageTimestamp = existingEntity.lastMessageTimestamp;
                    if (existingEntityLastMessageTimestamp != null) {
                        Long updatedEntityLastMessageTimestamp = updatedEntity.lastMessageTimestamp;
                        if (updatedEntityLastMessageTimestamp == null || existingEntityLastMessageTimestamp > updatedEntityLastMessageTimestamp) {
                            updatedEntity.lastMessageTimestamp = existingEntity.lastMessageTimestamp;
                            updatedEntity.lastMessageText = existingEntity.lastMessageText;
                            updatedEntity.lastMessageSender = existingEntity.lastMessageSender;
                        }
                    }
                    conversationDao.save(updatedEntity);
                    if (resultDispatcher != null) {
                        resultDispatcher.dispatch(Long.valueOf(existingEntity.id));
                    }
                } else {
                    long newId = conversationDao.save(updatedEntity);
                    updatedEntity.id = newId;
                    if (resultDispatcher != null) {
                        resultDispatcher.dispatch(Long.valueOf(newId));
                    }
                }
                if (updatedEntity.id != -100L) {
                    ArrayList<ConversationGroupItem> groupItems = conversationDao.findGroupItems(updatedEntity.id);
                    final Conversation mergedConversation = new Conversation(updatedEntity);
                    if (groupItems.size() != 0 && groupItems.get(0).conversation != null) {
                        Conversation updatedConversation = groupItems.get(0).conversation;
                        if (updatedConversation != null) {
                            updatedConversation.category = updatedEntity.category;
                            if (updatedConversation.getIcon() == null || updatedConversation.iconUri == null) {
                                updatedConversation.icon = updatedEntity.getIcon();
                            }
                            if (updatedEntity.flagged) {
                                updatedConversation.flagged = true;
                            }
                            if (updatedEntity.lastMessageTimestamp != null) {
                                if (updatedConversation.getDisplayName() == null) {
                                    updatedConversation.displayName = updatedEntity.displayName;
                                }
                                Long updatedConversationLastMessageTimestamp = updatedConversation.lastMessageTimestamp;
                                if (updatedConversationLastMessageTimestamp == null || updatedConversationLastMessageTimestamp < updatedEntity.lastMessageTimestamp) {
                                    updatedConversation.latestEntityId = updatedEntity.id;
                                    updatedConversation.lastMessageTimestamp = updatedEntity.lastMessageTimestamp;
                                    updatedConversation.lastMessageText = updatedEntity.lastMessageText;
                                    updatedConversation.lastMessageSender = updatedEntity.lastMessageSender;
                                    updatedConversation.ownerAccount = isOwnerAccount;
                                    updatedConversation.displayName = updatedEntity.displayName;
                                    Log.v("MessagesRepository", "KASD9A8SDY unreadCount: " + updatedConversation.unreadCount);
                                }
                                if (updatedConversation.id != 0L) {
                                    Log.v("MessagesRepository", "updateMergedEntity: updatedConversation");
                                    ConversationAndTags conversationAndTags = conversationDao.getConversationAndTags(updatedConversation.id);
                                    int updatedEntityUnreadCount = updatedEntity.unreadCount;
                                    for (final ConversationEntity conversationEntity : conversationAndTags.entities) {
                                        Log.v("MessagesRepository", "updateMergedEntity: updatedConversation LOOP " + conversationEntity.unreadCount);
                                        int conversationEntityUnreadCount = conversationEntity.unreadCount;
                                        if (conversationEntityUnreadCount > updatedEntityUnreadCount) {
                                            updatedEntityUnreadCount = conversationEntityUnreadCount;
                                        }
                                    }
                                    Log.v("MessagesRepository", "updateMergedEntity: updatedConversation higherUnreadCount" + updatedEntityUnreadCount);
                                    updatedConversation.unreadCount = updatedEntityUnreadCount;
                                }
                            }
                        }
                        if (mergedConversation.id != -100L) {
                            conversationDao.saveConversation(updatedConversation);
                        }
                    } else {
                        mergedConversation.id = conversationDao.saveConversation(mergedConversation);
                        conversationsRepository.mergeConversation(mergedConversation.id, updatedEntity.id, false);
                    }
                }
                break;
            default:
                com.vungle.ads.internal.network.e_2.b((com.vungle.ads.internal.network.e_2) this.repository, (String) this.entity, (String) this.callback);
                break;
        }
    }
}
