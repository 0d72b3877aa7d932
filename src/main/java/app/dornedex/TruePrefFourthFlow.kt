/*
 * Adapts the wrapped flow of preferences snapshots into a Boolean flow, and collecting it
 * subscribes to the wrapped flow and maps every value.
 */
package app.dornedex

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TruePrefFourthFlow<PR>(private val flow: Flow <PR>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) = flow.collect(TruePrefFourthCollector<PR>(collector))

    class TruePrefFourthCollector<PR>(private val collector: FlowCollector<Boolean>) : FlowCollector<PR> {
        override suspend fun emit(value: PR) {
            // An unset key yields true, and the unchecked cast needs PR to be Preferences.
            collector.emit((value as Preferences)[DorneDexKeys2.showUsageSummaryUpdateNotification] ?: true)
        }
    }
}
