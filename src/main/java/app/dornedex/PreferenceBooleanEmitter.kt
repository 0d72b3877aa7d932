/*
 * Adapts a Preferences collector to a Boolean one: each snapshot emits its showRoot2Update value,
 * or true when the key is absent.
 */
package app.dornedex

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class PreferenceBooleanEmitter(
        private val downstream: FlowCollector<Boolean>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val option: Boolean? = value[DorneDexKeys2.showRoot2Update]
        downstream.emit(option ?: true)
    }
}
