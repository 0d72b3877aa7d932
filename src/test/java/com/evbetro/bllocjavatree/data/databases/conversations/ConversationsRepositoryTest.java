/*
 * Drives the conversations repository singleton and checks the merged rows that its background
 * work leaves in the DAO. Each test starts work through a repository call, then submits an empty
 * task to the repository's executor and blocks on it before reading the DAO directly. The add
 * helper stores one conversation this way and returns the merged conversation that it was linked
 * to.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import java.util.ArrayList;
import miravia.Conversation;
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
        // Blocking on an empty task queued after addConversation's work is how the test waits for
        // that work to run.
        repo.executor.submit(() -> { }).get();
        long mergedId = repo.dao.getMergedXConversation(entity.conversationId).mergedId;
        ConversationAndTags merged = repo.dao.getMergedWithConversations(mergedId);
        assertEquals("hi", merged.mergedEntity.lastMessage);
        assertEquals("ann", merged.conversations.get(0).idInService);
    }

    private static ConversationsRepository repo() {
        return ConversationsRepository.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * The name serves as the display name and as the id within the service.
     */
    private static Conversation add(String name, String service) throws Exception {
        ConversationEntity entity = new ConversationEntity(name, service, name, null, 0L, 5L, true, false);
        entity.idInService = name;
        repo().addConversation(entity, null);
        repo().executor.submit(() -> { }).get();
        return repo().dao.getMergedConversation(repo().dao.getMergedXConversation(entity.conversationId).mergedId);
    }

    @Test
    public void mutingAConversationMutesItsEntities() throws Exception {
        Conversation conversation = add("Bob", "signal");
        repo().toggleFavorite(conversation);
        // Waiting on several empty tasks in turn lets tasks that earlier work queued in the
        // meantime run too, before the muted flags of the merged row and of its first entity are
        // read.
        for (int i = 0; i < 3; i++) repo().executor.submit(() -> { }).get();
        ConversationAndTags stored = repo().dao.getMergedWithConversations(conversation.id);
        assertTrue(stored.mergedEntity.isMuted);
        assertTrue(stored.conversations.get(0).muted);
    }

    @Test
    public void mergedConversationHoldsBothEntities() throws Exception {
        Conversation target = add("Cy", "whatsapp");
        ArrayList<Conversation> others = new ArrayList<>();
        others.add(add("Cy T", "telegram"));
        // The callback gets both the list of other conversations and the target they are merged
        // into.
        repo().loadMergeData(target, new MergeStartCallback(repo(), others, target));
        for (int i = 0; i < 4; i++) repo().executor.submit(() -> { }).get();
        // The test expects both entities, one per service, under the target's merged id.
        assertEquals(2, repo().dao.getMergedWithConversations(target.id).conversations.size());
    }
}
