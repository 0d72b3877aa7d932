/*
 * Exposes a Preferences flow as Int by collecting it through PreferenceIntEmitterB, one
 * appLaunchesToday value per snapshot, 0 if unset.
 */
package app.dornedex

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PreferenceIntFlowB(
        private val upstream: Flow<Preferences>
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(PreferenceIntEmitterB(collector))
    }
}
