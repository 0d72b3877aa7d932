/*
 * Feeds resume and pause events for two packages into Robolectric's shadow UsageStatsManager. It
 * then checks that UsageStatsReader sums each package's foreground time over a two-hour window. A
 * requested package with no events is reported as zero.
 */
package usage

import android.app.usage.UsageEvents.Event
import android.app.usage.UsageStatsManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UsageStatsReaderTest {
    @Test
    fun foregroundTimeOfEachPackageIsSummed() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(UsageStatsManager::class.java)!!
        val begin = System.currentTimeMillis() - 2 * 3_600_000L
        val minute = 60_000L
        // Times are minutes after begin. The game runs 10 to 40 and 50 to 70, so 30 + 20 = 50
        // minutes. Mail runs 40 to 45, so 5 minutes. Maps has no events.
        for ((pkg, at, type) in listOf(Triple("org.example.game", 10, Event.ACTIVITY_RESUMED), Triple("org.example.game", 40, Event.ACTIVITY_PAUSED),
                Triple("org.example.mail", 40, Event.ACTIVITY_RESUMED), Triple("org.example.mail", 45, Event.ACTIVITY_PAUSED),
                Triple("org.example.game", 50, Event.ACTIVITY_RESUMED), Triple("org.example.game", 70, Event.ACTIVITY_PAUSED))) {
            shadowOf(manager).addEvent(pkg, begin + at * minute, type)
        }
        val usage = UsageStatsReader(manager).getUsageBetween(listOf("org.example.game", "org.example.mail", "org.example.maps"), begin, begin + 3_600_000L * 2)
        assertEquals(mapOf("org.example.game" to 50 * minute, "org.example.mail" to 5 * minute, "org.example.maps" to 0L), usage)
    }
}
