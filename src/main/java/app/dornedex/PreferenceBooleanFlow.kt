/*
 * Maps a Preferences flow to Boolean through PreferenceBooleanEmitter; nothing runs until collect,
 * and each snapshot yields one value, repeats included.
 */
package app.dornedex

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PreferenceBooleanFlow(
        private val upstream: Flow<Preferences>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
                PreferenceBooleanEmitter(collector)
        )
    }
}
