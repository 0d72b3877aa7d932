/*
 * Converts each preferences snapshot from the wrapped flow into a Boolean flag and passes it on in
 * the same order.
 */
package app.dornedex

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TruePrefAltFlow<PR>(private val flow: Flow <PR>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) = flow.collect(TruePrefAltCollector<PR>(collector))

    class TruePrefAltCollector<PR>(private val collector: FlowCollector<Boolean>) : FlowCollector<PR> {
        override suspend fun emit(value: PR) {
            // An unset key emits true rather than false.
            collector.emit((value as Preferences)[DorneDexKeys2.showHolidayAirdrop] ?: true)
        }
    }
}
