/*
 * Stores two threads, each with one message, and a "work" tag that is linked only to the second
 * thread (Bob). It checks that the tag list holds just "work" and that filterThreads with showTags
 * In("work") returns only Bob's thread.
 */
package app.tree

import android.app.Application
import androidx.room.Room
import app.chat.model.MessageEntity
import app.chat.model.TagEntity
import app.chat.model.ThreadEntity
import app.chat.model.ThreadTagEntity
import app.thread.FilterOption
import app.thread.ThreadFilter
import app.tree.repository.TreeRepository
import com.evbetro.tree.data.local.TreeDB
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TreeTagsTest {

    @Test
    fun taggedThreadIsFilteredByItsTag() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TreeDB::class.java).build()
        val ids = listOf("Ann", "Bob").map { name ->
            db.threadDao().insert(ThreadEntity(null, 1, "com.whatsapp", null, 1000L, null, 0, name, name,
                false, null, false, false, false, false, null)).also { id ->
                db.messageDao().upsertText(MessageEntity(null, id, null, null, null, false, null, "hi $name", 2000L))
            }
        }
        db.tagDao().insertPage(TagEntity("work", "W"))
        // ThreadTagEntity joins the tag label to ids[1]; Ann's thread has no tag row, so the
        // filter below must leave it out.
        db.conversationDao().upsert(ThreadTagEntity("work", ids[1]))

        assertEquals(listOf("work"), db.tagDao().allPages().first().map { it.label })
        // FilterOption.In gives the labels to accept; the result has to be exactly the tagged
        // thread.
        val tagged = TreeRepository(db).filterThreads(ThreadFilter(showTags = FilterOption.In(listOf("work")))).first()
        assertEquals(listOf(ids[1]), tagged.map { it.threadId })
        db.close()
    }
}
