/*
 * Exercises the conversations DAO against a Room database. One conversation is inserted and then
 * found by row id, and also by its id within the service together with the service name. A merged
 * row is built from it and linked to it, and a tag is added twice.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import androidx.room.Room;
import miravia.Conversation;
import miravia.ConversationKey;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import tagresults.ConversationRef;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConversationsDatabaseTest {
    @Test
    public void conversationsStoredAndReadBack() {
        ConversationsDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(),
                ConversationsDatabase.class, "conversations_db").allowMainThreadQueries().build();
        ConversationDao dao = db.getConversationDao();
        ConversationEntity entity = new ConversationEntity("c1", "whatsapp", "Ann", null, 0L, 5L, true, false);
        entity.idInService = "ann";
        entity.lastMessage = "hi";
        long id = dao.insertConversation(entity);
        assertEquals("hi", dao.getConversationById(id).lastMessage);
        assertEquals(id, dao.getConversationByServiceId("ann", "whatsapp").conversationId);

        // The merged row is built from the stored entity, so it carries the same display name.
        long mergedId = dao.insertMerged(new Conversation(entity));
        assertEquals("Ann", dao.getMergedConversation(mergedId).displayName);
        ConversationKey link = new ConversationKey();
        link.mergedId = mergedId;
        link.conversationId = id;
        dao.insertMergedXConversation(link);
        // The link row is looked up by the conversation's row id and is expected to point back at
        // the merged id.
        assertEquals(mergedId, dao.getMergedXConversation(id).mergedId);
        assertEquals(ConversationRef.Success, dao.addTag("Work", "star"));
        // Adding the same tag name and value a second time is expected to report DuplicateTag and
        // to leave only one tag stored.
        assertEquals(ConversationRef.DuplicateTag, dao.addTag("Work", "star"));
        assertEquals(1, dao.getAllTags().size());
        db.close();
    }
}
