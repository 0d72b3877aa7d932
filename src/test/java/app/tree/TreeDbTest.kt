/*
 * Exercises TreeDB through its DAOs and TreeRepository, with each test on its own in-memory
 * database that it closes at the end. In the first test, a thread whose message comes from a
 * stored person reads back as a summary with that message's text and sender name. In the second,
 * two threads grouped under one id show as a single conversation until unmergeThreads splits them.
 */
package app.tree

import android.app.Application
import androidx.room.Room
import app.chat.model.MessageEntity
import app.chat.model.PersonEntity
import app.chat.model.ThreadEntity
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
class TreeDbTest {

    @Test
    fun threadsAndMessagesAreStoredAndReadBack() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TreeDB::class.java).build()
        val thread = ThreadEntity(null, 7, "com.whatsapp", "0|key", 1000L, null, 0, "Ann", "Ann",
            false, null, false, false, false, false, null)
        // Only postTime differs in the second insert below, so it must return this same id rather
        // than add a row.
        val threadId = db.threadDao().insert(thread)
        // The same package and title find the stored thread again.
        assertEquals(threadId, db.threadDao().insert(thread.copy(postTime = 3000L)))
        // Returns the person's row id; the message stores it as its sender, which is how "Ann"
        // reaches both the summary and observeText.
        val personId = db.personDao().upsertSourceAndGetId(
            PersonEntity(null, "tel:1", "k1", "Ann", "com.whatsapp", false, false, null))
        db.messageDao().upsertText(MessageEntity(null, threadId, null, null, null, false, personId, "hi", 2000L))

        // An empty ThreadFilter must let the one stored thread through, and first() takes the
        // current list.
        val threads = TreeRepository(db).filterThreads(ThreadFilter()).first()
        assertEquals(listOf(threadId), threads.map { it.threadId })
        assertEquals("hi", threads.single().lastMessageText)
        assertEquals("Ann", threads.single().lastMessageSender)
        val messages = db.messageDao().observeText(threadId).first()
        assertEquals("Ann", messages.single().person?.name)
        db.close()
    }

    @Test
    fun mergedThreadsShowAsOneConversationUntilUnmerged() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TreeDB::class.java).build()
        val repository = TreeRepository(db)
        // Each message time is 2000 plus its thread's id, so the two threads have different
        // last-message times.
        val (ann, bob) = listOf("Ann", "Bob").map { name ->
            db.threadDao().insert(ThreadEntity(null, 1, "com.whatsapp", null, 1000L, null, 0, name, name,
                false, null, false, false, false, false, null)).also { id ->
                db.messageDao().upsertText(MessageEntity(null, id, null, null, null, false, null, "hi", 2000L + id))
            }
        }
        // Puts both ids into a group under ann. filterThreads then lists only ann, while
        // findThreadIds(ann) still returns both members.
        db.threadDao().replacePages(ann, arrayListOf(ann, bob))
        assertEquals(listOf(ann), repository.filterThreads(ThreadFilter()).first().map { it.threadId })
        assertEquals(setOf(ann, bob), db.threadDao().findThreadIds(ann).toSet())

        // After unmerging, both threads list again; the ids are compared as sets because no order
        // is asserted.
        repository.unmergeThreads(ann)
        assertEquals(setOf(ann, bob), repository.filterThreads(ThreadFilter()).first().map { it.threadId }.toSet())
        db.close()
    }
}
