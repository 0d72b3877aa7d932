/*
 * Drives the app selector sheet's views from a flow of AppSelectorItem states. collect() must run
 * in a coroutine. repeatOnLifecycle restarts collection each time the owner reaches state and
 * cancels it when the owner drops below that state. Each emitted value goes to a new
 * UiStateCollector, which sets the visibility of the progress bar, list, empty view and search
 * bar, and hands non-empty lists to the adapter.
 */
package app.appselector

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.appselector.AppSelectorViewModel.AppSelectorItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

class InitObserversCollector(
  private val owner: LifecycleOwner,
  private val state: Lifecycle.State,
  private val flow: Flow<AppSelectorItem>,
  private val fragment: AppSelectorBottomSheet,
  private val adapter: AppSelectorAdapter
) {
  suspend fun collect() {
    // repeatOnLifecycle suspends until the owner is destroyed, so collect() does not return before
    // then.
    owner.lifecycle.repeatOnLifecycle(state) {
      StateCollectorWrapper(flow, fragment, adapter).collect()
    }
  }

  class StateCollectorWrapper(
    private val flow: Flow<AppSelectorItem>,
    private val fragment: AppSelectorBottomSheet,
    private val adapter: AppSelectorAdapter
  ) {
    suspend fun collect() {
      flow.collect { value ->
        UiStateCollector(fragment, adapter).update(value)
      }
    }
  }

  class UiStateCollector(
    private val fragment: AppSelectorBottomSheet,
    private val adapter: AppSelectorAdapter
  ) {
    fun update(value: AppSelectorItem) {
      when (value) {
        is AppSelectorItem.Empty -> {
          val binding = fragment.binding
          fragment.fadeVisibility(binding.appsLoadPb, true)
          fragment.fadeVisibility(binding.searchBar, false)
        }
        is AppSelectorItem.Loaded -> {
          val items = value.items
          val binding = fragment.binding
          fragment.fadeVisibility(binding.appsLoadPb, false)
          fragment.fadeVisibility(binding.appSelectorRv, items.isNotEmpty())
          fragment.fadeVisibility(binding.emptyStateView, items.isEmpty())
          fragment.fadeVisibility(binding.searchBar, true)
          // An empty Loaded result leaves the adapter's previous list in place and only hides the
          // list view.
          if (items.isNotEmpty()) {
            adapter.submitList(items)
          }
        }
      }
    }
  }
}
