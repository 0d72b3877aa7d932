/*
 * Wraps a preferences flow and emits one Boolean per snapshot, read from a single key of that
 * snapshot.
 */
package app.dornedex

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TruePrefFlow<PR>(private val flow: Flow <PR>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) = flow.collect(TruePrefCollector<PR>(collector))

    class TruePrefCollector<PR>(private val collector: FlowCollector<Boolean>) : FlowCollector<PR> {
        override suspend fun emit(value: PR) {
            // When the key is absent, true is emitted, not false.
            collector.emit((value as Preferences)[DorneDexKeys2.showDemographicSurvey] ?: true)
        }
    }
}
