package com.evbetro.bllocjavatree.data.databases.conversations;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import miravia.ConversationAndTags;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConversationsRepositoryTest {
    @Test
    public void addedConversationShowsInItsMergedConversation() throws Exception {
        ConversationsRepository repo = ConversationsRepository.getInstance(RuntimeEnvironment.getApplication());
        ConversationEntity entity = new ConversationEntity("c1", "whatsapp", "Ann", null, 0L, 5L, true, false);
        entity.idInService = "ann";
        entity.lastMessage = "hi";
        repo.addConversation(entity, null);
        repo.executor.submit(() -> { }).get();
        long mergedId = repo.dao.getMergedXConversation(entity.conversationId).mergedId;
        ConversationAndTags merged = repo.dao.getMergedWithConversations(mergedId);
        assertEquals("hi", merged.mergedEntity.lastMessage);
        assertEquals("ann", merged.conversations.get(0).idInService);
    }
}
