/*
 * Exposes a stored Float setting as a flow by converting every preferences snapshot from the
 * wrapped flow into one value.
 */
package app.dornedex

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FloatPrefFlow<PR>(private val flow: Flow<PR>) : Flow<Float> {
    override suspend fun collect(collector: FlowCollector<Float>) = flow.collect(FloatPrefCollector<PR>(collector))

    class FloatPrefCollector<PR>(private val collector: FlowCollector<Float>) : FlowCollector<PR> {
        override suspend fun emit(value: PR) {
            // When the key is unset, downstream receives 36f instead.
            collector.emit((value as Preferences)[DorneDexKeys2.reactivationNotificationDelay] ?: 36f)
        }
    }
}
