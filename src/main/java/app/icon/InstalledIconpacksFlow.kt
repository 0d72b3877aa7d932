/*
 * Implements Flow by hand: collecting it collects upstream, and each upstream value, whatever its
 * type, serves only as a trigger to rebuild the list through the manager.
 */
package app.icon

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Re-emits the installed icon packs every time the upstream flow emits.
internal class InstalledIconpacksFlow(
    private val upstream: Flow<*>,
    private val iconpackManager: IconpackManager,
) : Flow<List<IconPackData>> {

    override suspend fun collect(collector: FlowCollector<List<IconPackData>>) =
        upstream.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                val installedIconpacks = iconpackManager.run {
                    getInstalledIconpacks()
                }
                collector.emit(installedIconpacks)
            }
        })
}
