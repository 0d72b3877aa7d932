/*
 * Checks that running AddMessageTask twice with identical message values stores the message only
 * once.
 */
package com.evbetro.bllocjavatree.data.databases.messagesdatabase;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddMessageTaskTest {
    @Test
    public void messageIsStoredOnceInItsConversation() throws Exception {
        MessagesRepository repo = MessagesRepository.getInstance(RuntimeEnvironment.getApplication());
        MessageEntity message = new MessageEntity(7L, "Ann", "whatsapp", "text", "hello", null, 1000L, false, null, null);
        repo.executor.execute(new AddMessageTask(repo, message));
        repo.executor.execute(new AddMessageTask(repo, new MessageEntity(7L, "Ann", "whatsapp", "text", "hello", null, 1000L, false, null, null)));
        // The count query is submitted on the same executor after both tasks, and get() blocks
        // until it returns; its filter uses the same values that both messages were built with.
        assertEquals(1, repo.executor.submit(() -> repo.messageDao.getMessagesByFilter(7L, 1000L, "Ann", "hello", "text").size()).get().intValue());
    }
}
