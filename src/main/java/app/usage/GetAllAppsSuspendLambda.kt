/*
 * Builds usage-ordered limit info for every installed app that has usage data and emits the whole
 * list once to the collector. Icon tinting depends on the first value of the selected icon pack.
 * Usage entries are sorted and then matched back to installed apps by package name. Any failure is
 * logged, and nothing is emitted.
 */
package app.usage

import app.logging.AppLogger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal suspend fun UsageRepositoryImpl.getAllApps(collector: FlowCollector<List<AppLimitInfo>>) {
    try {
        // first() suspends until the icon pack flow yields a value, then stops collecting.
        val selectedIconPack = iconLoader.iconPackStore.observeSelectedIconPack().first()

        AppLogger.debug("selectedIconPack = ${selectedIconPack?.packageName}")
        val canTintIcons = canTintIcons(selectedIconPack)

        val allInstalledApps = appSyncer.installedApps
        val allInstalledPackageNames = allInstalledApps.map { it.componentName.packageName }

        val usageStat = usageStatsSource.queryUsage(allInstalledPackageNames).toList()
        val stats = usageStat.sortedWith(UsageStatsComparator())
        // Entries whose package (usage.first) has no installed match are dropped, and the sorted
        // order is kept.
        val allCandidates = stats.mapNotNull { usage ->
            val match = allInstalledApps.firstOrNull { installed ->
                installed.componentName.packageName == usage.first
            } ?: return@mapNotNull null
            buildAppLimitInfo(usage, match, canTintIcons)
        }
        collector.emit(allCandidates)
    } catch (e: Throwable) {
        AppLogger.error(e)
    }
}
