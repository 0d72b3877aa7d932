/*
 * Projects each preferences snapshot from the wrapped flow onto one String setting, emitting one
 * string downstream per snapshot.
 */
package app.dornedex

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TextPrefAltFlow<PR>(private val flow: Flow<PR>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) = flow.collect(TextPrefAltCollector<PR>(collector))

    class TextPrefAltCollector<PR>(private val collector: FlowCollector<String>) : FlowCollector<PR> {
        override suspend fun emit(value: PR) {
            // An absent key gives an empty string, so collectors receive no null.
            collector.emit((value as Preferences)[DorneDexKeys2.reactivationNotificationMessage] ?: "")
        }
    }
}
