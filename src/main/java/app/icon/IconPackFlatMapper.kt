/*
 * Collects syncFlow into this collector, forwarding only states that list the given icon pack.
 */
package app.icon

import app.launcher.state.SyncState
import app.launcher.sync.AppSyncer
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<SyncState>.emitAppsWithIconPack(appSyncer: AppSyncer, iconPack: IconPack) {
    appSyncer.syncFlow.collect(IconPackFilter(this, iconPack))
}
