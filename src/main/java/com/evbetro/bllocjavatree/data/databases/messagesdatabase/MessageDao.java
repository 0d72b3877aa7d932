package com.evbetro.bllocjavatree.data.databases.messagesdatabase;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;

public interface MessageDao {
  void updateMessage(MessageEntity message);
  
  MessageEntity findByIds(Long conversationId, Long userId);
  
  MessageEntity findByThreadId(Long threadId);
  
  MessageEntity findByUserId(Long userId);
  
  long insertMessage(MessageEntity message);
  
  ArrayList getMessagesByFilter(Long lastId, Long filterConversationTag, String relatedChannelTag, String relatedUserTag, String relatedThreadId);
  
  Flow getPreviewsByType(int type, Long relatedUserTag);
  
  MessageEntity findLatestById(Long id);
}
