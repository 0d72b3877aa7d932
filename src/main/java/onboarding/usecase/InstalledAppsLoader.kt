/*
 * Turns installed apps and per-package usage into drawer entries. Packages named in a resource
 * array go into a most-visited section and the rest into an others section, each ordered by usage,
 * highest first.
 */
package onboarding.usecase

import app.components.db.AppComponentEntity
import app.launcher.toAppEntry
import app.text2.DurationFormatter
import com.evbetro.onboarding.R
import drawerentries.DrawerEntry
import installedapps.InstalledAppsDeps
import java.time.Duration

class InstalledAppsLoader(
    private val deps: InstalledAppsDeps
) {
    suspend fun load(
        apps: List<AppComponentEntity>,
        durations: Map<String, Duration>
    ): List<DrawerEntry> {
        val result = mutableListOf<DrawerEntry>()

        // Durations become whole minutes, 0 for packages missing from the map; 135 minutes is
        // passed to the formatter as 2 and 15. The descending sort carries into both sections.
        val appEntries = apps.map { app ->
            val duration = durations[app.packageName]?.toMinutes() ?: 0L
            DrawerEntry.AppDrawerEntry(
                app,
                deps.iconManager.getPackageDrawable(app.toAppEntry()),
                duration,
                DurationFormatter.format(duration / 60, duration % 60)
            )
        }
            .sortedWith { o1, o2 -> compareValues(o2.duration, o1.duration) }

        val mostVisited =
            deps.environment.context.getString(R.string.most_visited_apps)
        val others =
            deps.environment.context.getString(R.string.other_apps)

        val mostVisitedArray =
            deps.environment.context.resources.getStringArray(R.array.mostVisitedApps)

        // Apps named in the most-visited array get their own section first
        val topApps = appEntries.filter { it.app.packageName in mostVisitedArray }

        if (topApps.isNotEmpty()) {
            result.add(DrawerEntry.HeaderDrawerEntry(mostVisited))
            result.addAll(topApps)
        }

        val remainingApps = appEntries.filterNot { it in topApps }

        // The others header is added even when no apps remain.
        result.add(DrawerEntry.HeaderDrawerEntry(others))
        result.addAll(remainingApps)

        // Keeps the first entry for each id, so a repeated id collapses to its earliest position.
        return result.distinctBy { it.id }
    }
}
