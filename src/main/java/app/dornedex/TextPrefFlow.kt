/*
 * Turns the wrapped preferences flow into a flow of a single text setting, with one emission per
 * upstream snapshot.
 */
package app.dornedex

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TextPrefFlow<PR>(private val flow: Flow<PR>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) = flow.collect(TextPrefCollector<PR>(collector))

    class TextPrefCollector<PR>(private val collector: FlowCollector<String>) : FlowCollector<PR> {
        override suspend fun emit(value: PR) {
            // An unset key maps to an empty string, and other input types throw
            // ClassCastException.
            collector.emit((value as Preferences)[DorneDexKeys2.reactivationNotificationTitle] ?: "")
        }
    }
}
