/*
 * Emits one Boolean per preferences snapshot from the wrapped flow, so downstream sees each change
 * in order and completes when the wrapped flow does.
 */
package app.dornedex

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TruePrefSecondFlow<PR>(private val flow: Flow <PR>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) = flow.collect(TruePrefSecondCollector<PR>(collector))

    class TruePrefSecondCollector<PR>(private val collector: FlowCollector<Boolean>) : FlowCollector<PR> {
        override suspend fun emit(value: PR) {
            // A missing entry defaults to true, and non-Preferences values throw
            // ClassCastException.
            collector.emit((value as Preferences)[DorneDexKeys2.showTalleTiaUpdateNotification] ?: true)
        }
    }
}
