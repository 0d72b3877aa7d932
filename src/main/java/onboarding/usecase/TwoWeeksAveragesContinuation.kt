/*
 * Computes each package's average daily foreground time between rangeStartCalendar and
 * rangeEndCalendar, returning an empty map when usage access is not granted.
 */
package onboarding.usecase

import ui.flowlayout.rangeEndCalendar
import ui.flowlayout.rangeStartCalendar
import java.time.Duration

class TwoWeeksAveragesContinuation(
    private val source: UsageAverageSource
) {
    suspend fun invoke(hasAccessToUsageStats: Boolean): Map<String, Duration> {
        if (!hasAccessToUsageStats) return emptyMap()

        // A total of 7 hours becomes 30 minutes.
        val averages = HashMap<String, Duration>()

        // Daily average over the 14-day range
        source.usageRepository.queryForegroundTimes(
            rangeStartCalendar().timeInMillis,
            rangeEndCalendar().timeInMillis
        ).forEach { (pkg, total) ->
            averages[pkg] = total.dividedBy(14)
        }

        return averages
    }
}
