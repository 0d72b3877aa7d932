/*
 * Streams the onboarding app list. Non-hidden apps are combined with two-week usage averages that
 * are recomputed when the usage permission state changes, and each pair becomes drawer entries.
 */
package onboarding.usecase

import drawerentries.DrawerEntry
import installedapps.InstalledAppsDeps
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest

class GetInstalledAppsContinuation(
    private val deps: InstalledAppsDeps
) {
    suspend fun invoke(collector: FlowCollector<List<DrawerEntry>>) {
        collector.emitAll(
            deps.appComponents.getNonHiddenAppsFlow()
                .combine(
                    deps.averageSource.permissionProvider.state.mapLatest {
                        // mapLatest cancels an average query still running when the permission
                        // state changes again, and combine emits only after both sides have
                        // produced a value.
                        TwoWeeksAveragesContinuation(deps.averageSource).invoke(it)
                    }
                ) { apps, durations ->
                    InstalledAppsLoader(deps).load(apps, durations)
                }
        )
    }
}
