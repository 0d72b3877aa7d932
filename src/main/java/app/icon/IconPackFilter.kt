/*
 * Forwards a SyncState downstream, at most once, when any of its iconPacks has a packageName equal
 * to the target pkg; other states are dropped. A value that is not a SyncState throws on the cast.
 */
package app.icon

import app.launcher.state.SyncState
import kotlinx.coroutines.flow.FlowCollector

class IconPackFilter<T>(
    private val downstream: FlowCollector<T>,
    private val targetPack: IconPack
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val packData = value as SyncState

        for (iconPack in packData.iconPacks) {
            if (iconPack.packageName == targetPack.pkg) {
                downstream.emit(value)
                return
            }
        }
    }
}
