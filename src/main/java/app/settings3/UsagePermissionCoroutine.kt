/*
 * Updates the usage repository after a permission answer. When granted it stores the start of
 * today and then clears usage, and otherwise it stores 0 as the last fetch time.
 */
package app.settings3

import com.daldatia.ui.main.settings.SettingsViewModel
import java.util.Calendar
import kotlinx.coroutines.delay

class UsagePermissionCoroutine(
    private val granted: Boolean,
    private val model: SettingsViewModel
) {
    suspend fun run() {
        val actionState = model.usageRepository
        if (granted) {
            // Start of the current day
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            // Example: at 15:42 local time this stores today's 00:00:00.000 in epoch milliseconds.
            actionState.setLastFetched(calendar.timeInMillis)
            kotlinx.coroutines.delay(200)
            actionState.clearUsage()
        } else {
            actionState.setLastFetched(0L)
        }
    }
}
