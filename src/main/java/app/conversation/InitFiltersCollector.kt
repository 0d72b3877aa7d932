/*
 * While the lifecycle owner is at least STARTED, each list emitted by the flow is written into the
 * filters value held by the fragment's main list state. Collection stops when the owner falls
 * below STARTED and restarts when it returns.
 */
package app.conversation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class InitFiltersCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<List<Item>>,
    private val fragment: ConversationListFragment,
) {
    suspend fun collect() {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            FiltersCollectBlock(flow, fragment).collect()
        }
    }

    class FiltersCollectBlock(
        private val flow: Flow<List<Item>>,
        private val fragment: ConversationListFragment,
    ) {
        suspend fun collect() {
            flow.collect { selectedFilters ->
                FiltersApplyBlock(fragment).applyFilters(selectedFilters)
            }
        }
    }

    class FiltersApplyBlock(
        private val fragment: ConversationListFragment,
    ) {
        fun applyFilters(selectedFilters: List<Item>) {
            // Replaces the previous selection wholesale rather than merging it.
            fragment.mainListState.value.filters.value = selectedFilters
        }
    }
}
