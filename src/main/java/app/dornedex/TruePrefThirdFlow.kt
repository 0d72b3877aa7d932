/*
 * Maps the wrapped flow's preferences snapshots to a Boolean flag, one emission per snapshot,
 * forwarded by the nested collector.
 */
package app.dornedex

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TruePrefThirdFlow<PR>(private val flow: Flow <PR>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) = flow.collect(TruePrefThirdCollector<PR>(collector))

    class TruePrefThirdCollector<PR>(private val collector: FlowCollector<Boolean>) : FlowCollector<PR> {
        override suspend fun emit(value: PR) {
            // If the key is absent, true is emitted.
            collector.emit((value as Preferences)[DorneDexKeys2.showPostTalleTiaSurveyNotification] ?: true)
        }
    }
}
