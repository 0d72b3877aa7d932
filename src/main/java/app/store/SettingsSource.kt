package app.store

import app.network.SettingsSnapshot
import kotlinx.coroutines.flow.Flow

/** The device's network state: its snapshots as they change, and the current one. */
interface SettingsSource {
    val store: Flow<SettingsSnapshot>

    suspend fun readSnapshot(): SettingsSnapshot

    fun snapshots(): Flow<SettingsSnapshot> = store

    suspend fun load(): SettingsSnapshot = readSnapshot()
}
