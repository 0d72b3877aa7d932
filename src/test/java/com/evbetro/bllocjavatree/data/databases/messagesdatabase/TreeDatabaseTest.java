/*
 * Round-trips one message through the message DAO of a Room database that has the 8 to 9 migration
 * registered.
 */
package com.evbetro.bllocjavatree.data.databases.messagesdatabase;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import androidx.room.Room;
import app.view.delegate.ViewInvalidatingDelegate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TreeDatabaseTest {
    @Test
    public void messagesStoredAndReadBack() {
        TreeDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), TreeDatabase.class, "tree_db")
                .addMigrations(MessagesDatabaseMigrations.MIGRATION_8_9).allowMainThreadQueries().build();
        MessageEntity message = new MessageEntity(7L, "Ann", "telegram", "text", "hello", null, 1000L, false, null, null);
        message.idInService = "42";
        // The link object is stored with the row, and the assertion below expects its URL back
        // unchanged.
        message.link = new ViewInvalidatingDelegate("https://a.example", "A");
        long id = db.messageDao().insertMessage(message);
        // findByUserId is called with the row id that insertMessage returned.
        MessageEntity back = db.messageDao().findByUserId(id);
        assertEquals("hello", back.textContent);
        assertEquals("https://a.example", back.link.getUrl());
        db.close();
    }
}
