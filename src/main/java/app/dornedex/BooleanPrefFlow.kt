/*
 * Reads one Boolean setting from each preferences snapshot the wrapped flow emits and forwards it
 * downstream, so collection ends when the wrapped flow ends.
 */
package app.dornedex

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanPrefFlow<PR>(private val flow: Flow <PR>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) = flow.collect(BooleanPrefCollector<PR>(collector))

    class BooleanPrefCollector<PR>(private val collector: FlowCollector<Boolean>) : FlowCollector<PR> {
        override suspend fun emit(value: PR) {
            // A missing key yields false, and non-Preferences input throws ClassCastException.
            collector.emit((value as Preferences)[DorneDexKeys2.useSurveyAction] ?: false)
        }
    }
}
