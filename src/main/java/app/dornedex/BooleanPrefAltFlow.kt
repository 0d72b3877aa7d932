/*
 * Maps each preferences snapshot from the wrapped flow to one Boolean, passing values downstream
 * in the order the wrapped flow emits them.
 */
package app.dornedex

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanPrefAltFlow<PR>(private val flow: Flow <PR>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) = flow.collect(BooleanPrefAltCollector<PR>(collector))

    class BooleanPrefAltCollector<PR>(private val collector: FlowCollector<Boolean>) : FlowCollector<PR> {
        override suspend fun emit(value: PR) {
            // An unset key gives false, and a value that is not Preferences throws
            // ClassCastException.
            collector.emit((value as Preferences)[DorneDexKeys2.notificationAccessInteraction] ?: false)
        }
    }
}
