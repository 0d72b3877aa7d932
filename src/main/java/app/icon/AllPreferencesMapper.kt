/*
 * Collects each Preferences snapshot and forwards its entries downstream as a list of pairs of key
 * name and stored value.
 */
package app.icon

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps preferences to key-value pairs
 */
class AllPreferencesMapper<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val data = value.asMap().keys.map { Pair(it.name, value[it]) }
        // T is erased, so this cast does no runtime check on the list.
        @Suppress("UNCHECKED_CAST")
        downstream.emit(data as T)
    }
}
