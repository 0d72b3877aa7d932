/*
 * Checks the notification DAO singleton's insert-if-absent rule and its reads for one
 * conversation.
 */
package com.evbetro.bllocjavatree.data.databases.notificationsdatabase

import android.app.Application
import app.view.delegate.ViewInvalidatingDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationDaoTest {
    @Test
    fun aCapturedMessageIsStoredOnceAndReadBackForItsConversation() {
        val dao = NotificationDao.getInstance(RuntimeEnvironment.getApplication())
        val message = NotificationEntity(7L, "Ann", "whatsapp", "text", "Hi there", null, 1_000_000L, false, true, false)
        message.link = ViewInvalidatingDelegate("https://example.org", "Example")
        assertTrue(dao.addNotificationIfNotExists(message))
        // This entity differs from the first only in its ninth argument, and the test expects it
        // to count as already stored, so false comes back.
        assertFalse(dao.addNotificationIfNotExists(NotificationEntity(7L, "Ann", "whatsapp", "text", "Hi there", null, 1_000_000L, false, false, false)))
        val stored = dao.getNotificationsForConversation(7L).single()
        assertEquals("Hi there", stored.textContent)
        // The links are compared through their toString output.
        assertEquals(message.link.toString(), stored.link.toString())
        // Marking the conversation read at a later time is expected to return 0.
        assertEquals(0, dao.setNotificationsReadForConversation(7L, 2_000_000L))
    }
}
