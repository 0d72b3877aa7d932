/*
 * Turns limited-app candidates into AppLimitInfo, keeping only candidates whose package is
 * installed and preserving their order. Each candidate is built from the first installed app whose
 * package name matches.
 */
package app.usage

import app.icon.IconPack

suspend fun UsageRepositoryImpl.getLimitedAppsWithRequiredInfoByOrdering(
    selectedIconPack: IconPack?,
    limitedAppCandidate: List<AppCandidate>,
): List<AppLimitInfo> {

    val canTintIcons = canTintIcons(selectedIconPack)

    val allInstalledApps = appSyncer.installedApps

    val filteredCandidates =
        limitedAppCandidate.filter { limitedApp ->
            allInstalledApps.any { installedApp -> installedApp.componentName.packageName == limitedApp.packageName }
        }
    // For candidates [a, b, c] where b is not installed, the result is info for a and c, in that
    // order; duplicate candidates each yield an entry.
    return filteredCandidates.mapNotNull { limitedApp ->
        val match = allInstalledApps.firstOrNull { installed ->
            installed.componentName.packageName == limitedApp.packageName
        } ?: return@mapNotNull null

        buildLimitInfo(limitedApp, match, canTintIcons)
    }
}
