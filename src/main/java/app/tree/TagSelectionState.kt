/*
 * Tracks selected conversations as an id list and an id-to-entity map, and keeps the shared
 * anySelected flag in step with them. toggle adds or removes one entity across all three values,
 * and clear resets them.
 */
package app.tree

import N3.Conversation
import kotlinx.coroutines.flow.MutableStateFlow

class TagSelectionState(val anySelected: MutableStateFlow<Boolean>) {
    val selectedIds: MutableStateFlow<List<Long>> = MutableStateFlow(emptyList())
    val selectedEntities: MutableStateFlow<Map<Long, Conversation>> = MutableStateFlow(emptyMap())
    fun clear() {
        if (selectedIds.value.size > 0) selectedIds.value = emptyList()
        if (selectedEntities.value.isNotEmpty()) selectedEntities.value = emptyMap()
        // Set even when nothing was selected.
        anySelected.value = false
    }

    fun isSelected(tagId: Long) = selectedIds.value.contains(tagId)

    /**
     * Selection is keyed by entity.id. The list and map are copied before each change, because
     * mutating the current StateFlow value in place would make the old and new values equal, so no
     * change would be emitted.
     */
    fun toggle(entity: Conversation) {
        val tagId = entity.id
        if (isSelected(tagId)) {
            val ids = selectedIds.value.toMutableList()
            ids.remove(tagId)
            selectedIds.value = ids
            selectedEntities.value = selectedEntities.value.toMutableMap().apply { remove(tagId) }
            // For example, removing the only selected id leaves the list empty, so anySelected
            // becomes false.
            anySelected.value = ids.isNotEmpty()
        } else {
            val ids = selectedIds.value.toMutableList()
            ids.add(entity.id)
            selectedIds.value = ids
            selectedEntities.value = selectedEntities.value.toMutableMap().apply {
                // If an id is already present, the entity stored first is kept.
                putIfAbsent(entity.id, entity)
            }
            anySelected.value = ids.isNotEmpty()
        }
    }

    companion object
}
