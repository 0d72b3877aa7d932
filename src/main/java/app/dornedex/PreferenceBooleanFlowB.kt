/*
 * Maps a Preferences flow to Boolean through PreferenceBooleanEmitterB; nothing runs until
 * collect, and each snapshot yields one value, repeats included.
 */
package app.dornedex

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PreferenceBooleanFlowB(
        private val upstream: Flow<Preferences>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
                PreferenceBooleanEmitterB(collector)
        )
    }
}
