/*
 * Checks that an auto-reply row inserted through the DAO comes back unchanged from the DAO's
 * LiveData query, including its array of seven weekday flags.
 */
package com.evbetro.bllocjavatree.data.databases.autoresponder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.lifecycle.LiveData;
import androidx.room.Room;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AutoReplyDatabaseTest {
    @Test
    public void autoReplyStoredAndReadBack() throws Exception {
        AutoReplyDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(),
                AutoReplyDatabase.class, "autoreply_db").allowMainThreadQueries().build();
        AutoReplyEntity reply = new AutoReplyEntity();
        reply.autoReplyMessage = "In a meeting";
        reply.repeatedWeekdays = new boolean[] {true, false, true, false, true, false, false};
        long id = db.getAutoReplyDao().insert(reply);

        LiveData<List<AutoReplyEntity>> all = db.getAutoReplyDao().observeAll();
        // An observer, even a no-op one, makes the LiveData active so that its query runs and
        // delivers a value.
        all.observeForever(list -> { });
        // Polls for up to 500 rounds of 10 ms, about five seconds, idling the main looper each
        // time so that a value posted to it is delivered; if none arrives, getValue stays null and
        // the get below throws.
        for (int i = 0; i < 500 && all.getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AutoReplyEntity back = all.getValue().get(0);
        assertEquals(id, back.id);
        assertEquals("In a meeting", back.autoReplyMessage);
        assertArrayEquals(reply.repeatedWeekdays, back.repeatedWeekdays);
        db.close();
    }
}
