package appchecker

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context

/**
 * Tells which app is in the foreground: the package of the last activity resumed in the past
 * minute, from UsageStatsManager's events (needs usage access; null when none is known).
 */
class AppCheckerWrapper {
    fun getForegroundPackage(context: Context): String? {
        val manager = context.getSystemService(UsageStatsManager::class.java) ?: return null
        val now = System.currentTimeMillis()
        val events = manager.queryEvents(now - 60_000L, now) ?: return null
        val event = UsageEvents.Event()
        var foreground: String? = null
        while (events.getNextEvent(event)) {
            if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED) foreground = event.packageName
        }
        return foreground
    }
}
