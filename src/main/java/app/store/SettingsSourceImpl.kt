/*
 * Exposes the context's settings snapshots both as a flow and as a suspending one-shot read.
 */
package app.store

import android.content.Context
import app.network.SettingsSnapshot
import app.network.settingsSnapshotFlow
import kotlinx.coroutines.flow.first

internal class SettingsSourceImpl(
    private val context: Context,
) : SettingsSource {
    override val store = context.settingsSnapshotFlow()
    /**
     * Suspends until the flow's first snapshot arrives.
     */
    override suspend fun readSnapshot(): SettingsSnapshot =
        context.settingsSnapshotFlow().first()
}
