/*
 * Fills an in-memory TreeDB with two threads, each holding one "hello" message. It then checks
 * that ContactsRepositoryImpl.searchContacts("ann") returns both conversations, with "Anna" ahead
 * of "Maria Ann".
 */
package app.tree

import android.app.Application
import androidx.room.Room
import app.chat.model.MessageEntity
import app.chat.model.ThreadEntity
import app.tree.repository.ContactsRepositoryImpl
import app.tree.repository.TreeRepository
import com.evbetro.tree.data.local.TreeDB
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TreeContactsTest {

    @Test
    fun searchFindsConversationsByNamePrefixFirst() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TreeDB::class.java).build()
        for ((i, name) in listOf("Maria Ann", "Anna").withIndex()) {
            // insert returns the row id, and the message uses it to join its thread. The message
            // times are 2000 + i, so "Anna" (2001) is both the prefix match and the newer thread.
            val id = db.threadDao().insert(ThreadEntity(null, i, "org.thoughtcrime.securesms", null, 1000L, null, 0,
                name, name, false, null, false, false, false, false, null))
            db.messageDao().upsertText(MessageEntity(null, id, null, null, null, false, null, "hello", 2000L + i))
        }
        val contacts = ContactsRepositoryImpl(TreeRepository(db)).searchContacts("ann")
        assertEquals(listOf("Anna", "Maria Ann"), contacts.map { it.displayName })
        db.close()
    }
}
