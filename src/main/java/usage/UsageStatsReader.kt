/*
 * Reads per-package usage totals through UsageStatsSource and returns them as maps keyed by
 * package name. Every query is wrapped so that any exception yields an empty map instead of a
 * partial result.
 */
package usage

import android.app.usage.UsageStatsManager

import kotlinx.coroutines.flow.MutableStateFlow

import java.time.Duration

import kotlinx.coroutines.flow.asStateFlow

class UsageStatsReader(usageStatsManager: UsageStatsManager) {
    private val usageStatsSource = UsageStatsSource(usageStatsManager)
    /**
     * Starts as an empty map; usageFlow exposes it as a read-only StateFlow.
     */
    private val stateFlow = MutableStateFlow<Map<String, Long>>(emptyMap())
    val usageFlow = stateFlow.asStateFlow()

    fun getDailyUsage(packages: List<String>): Map<String, Long> {
        return try {
            // Each package maps to the sum of hourly entries 0 through 23. If the hourly data for
            // any package has fewer than 24 entries, indexing throws and the whole result falls
            // back to the empty map.
            packages.associateWithTo(HashMap()) {
                val hourlyUsage = usageStatsSource.getHourlyUsage(it)
                // Only the first 24 entries are summed
                (0 until 24).sumOf { hour -> hourlyUsage[hour] }
            }
        } catch (e: Exception) {
            emptyMap()
        }
    }

    fun getUsageBetween(
        packages: List<String>,
        begin: Long,
        end: Long
    ): Map<String, Long> {
        return try {
            packages.associateWithTo(HashMap()) {
                val hourlyUsage = usageStatsSource.getHourlyUsageBetween(it, begin, end)
                // Only the first 24 entries are summed
                (0 until 24).sumOf { hour -> hourlyUsage[hour] }
            }
        } catch (e: Exception) {
            emptyMap()
        }
    }

    fun queryForegroundTimes(begin: Long, end: Long): Map<String, Duration> {
        return try {
            val packageDuration = HashMap<String, Duration>()
            val usageStats = usageStatsSource.queryUsageStats(begin, end)

            // com.android.settings is dropped, and so is any package with zero foreground time.
            // The remaining totals in milliseconds become Durations, so 90000 becomes 90 seconds.
            usageStats.remove("com.android.settings")
            val usageStatsFiltered = usageStats.filter {
                it.value.totalTimeInForeground > 0
            }
            usageStatsFiltered.forEach { (key, value) ->
                packageDuration[key] = Duration.ofMillis(value.totalTimeInForeground)
            }
            packageDuration
        } catch (e: Exception) {
            emptyMap()
        }
    }
}
