/*
 * Returns the smallest positive number of minutes left among limited apps that have not reached
 * their limit, or 15 when there is none.
 */
package app.usage

import kotlinx.coroutines.flow.first

suspend fun UsageRepositoryImpl.getLowestRemainingTimeAsMinute(
    applicationInfoList: List<AppCandidate>,
): Int {
    // Takes a single snapshot of the stored records rather than observing them.
    val limitedAppList = usageDao.observeAllRecords().first()
    val minutesByPackage = getMinutesByPackage(limitedAppList)
    val recentlyUsedMap = minutesByPackage.excludeNotified(applicationInfoList)
    val recentlyUsedMapWithNotExceededLimitApps = recentlyUsedMap.filter { minutesByApp ->
        val app = limitedAppList.firstOrNull { it.packageName == minutesByApp.key }
        // An app with no record counts as limit 0, so any use drops it; for example, limit 30 with
        // 12 used gives 18, which is kept.
        val remainingLimit = (app?.limit ?: 0) - minutesByApp.value.toInt()
        remainingLimit >= 0
    }
    val remainingLimits = recentlyUsedMapWithNotExceededLimitApps.remainingLimits(limitedAppList)
    // A remaining value of 0 is skipped, so remaining values [0, 18, 7] give 7, and all zeros or
    // an empty map give 15.
    return remainingLimits.filter { it.second > 0 }.minByOrNull { it.second }?.second
        ?: 15 // fallback when no limited app has time left
}
