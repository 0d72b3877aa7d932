package app.icon

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the stored preferences to the names of their keys.
 */
class CustomIconsFlowMapper<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val iconpackNames = value.asMap().keys.map { it.name }
        // The cast is unchecked: T must accept a List<String>, or failure appears only downstream.
        @Suppress("UNCHECKED_CAST")
        downstream.emit(iconpackNames as T)
    }
}
