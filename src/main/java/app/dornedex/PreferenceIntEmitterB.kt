/*
 * Turns each Preferences snapshot into its appLaunchesToday count for the downstream collector,
 * emitting 0 when that entry is unset.
 */
package app.dornedex

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class PreferenceIntEmitterB(
        private val downstream: FlowCollector<Int>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val option: Int? = value[DorneDexKeys2.appLaunchesToday]
        downstream.emit(option ?: 0)
    }
}
