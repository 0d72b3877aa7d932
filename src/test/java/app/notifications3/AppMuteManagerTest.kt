/*
 * Two Robolectric tests of the notifications code: AppMuteManager's muted set gains and loses a
 * package as setPackageMutedSync is called, and sendNotification posts a notification that the
 * NotificationManager shadow finds under an id derived from the string passed with it.
 */
package app.notifications3

import androidx.core.app.NotificationCompat
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import android.app.Application
import org.junit.Test
import org.robolectric.annotation.Config
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppMuteManagerTest {
    @Test
    fun mutingAnAppPutsItInTheMutedSetAndUnmutingTakesItOut() = runBlocking {
        val manager = AppMuteManager(RuntimeEnvironment.getApplication())
        // The flow is read right after this call, so the test depends on the write being finished
        // when the call returns.
        manager.setPackageMutedSync("com.whatsapp", true)
        assertEquals(setOf("com.whatsapp"), manager.mutedAppsFlow.first())
        manager.setPackageMutedSync("com.whatsapp", false)
        assertEquals(emptySet<String>(), manager.mutedAppsFlow.first())
    }

    @Test
    fun sendNotificationPostsTheAppsOwnNotification() {
        val context = RuntimeEnvironment.getApplication()
        context.sendNotification(NotificationCompat.Builder(context, "goals").setContentTitle("Usage goals"), "UpdatesUsage Goals")
        // Looks the notification up by the hashCode of the same string passed to sendNotification,
        // the id the test expects it to be posted under.
        val posted = shadowOf(context.getSystemService(android.app.NotificationManager::class.java)).getNotification("UpdatesUsage Goals".hashCode())
        assertEquals("Usage goals", posted.extras.getString(android.app.Notification.EXTRA_TITLE))
    }
}
