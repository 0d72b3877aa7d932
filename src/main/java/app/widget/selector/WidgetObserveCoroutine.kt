/*
 * Binds the widget selector's UI-state flow to its views while the view lifecycle is at or above a
 * given state. observe suspends inside repeatOnLifecycle, which starts a fresh collector each time
 * the lifecycle reaches that state and cancels it when the lifecycle drops below. Each emitted
 * state goes to render, which toggles the progress bar, list and empty view and passes non-empty
 * item lists to the adapter. observe returns only when the lifecycle is destroyed, so it must run
 * in a coroutine tied to the view.
 */
package app.widget.selector

import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import com.evbetro.root.ui.widgetselector.WidgetSelectorAdapter
import com.evbetro.root.ui.widgetselector.WidgetSelectorBottomSheet
import com.evbetro.root.ui.widgetselector.WidgetSelectorViewModel

import kotlinx.coroutines.flow.Flow

class WidgetObserveCoroutine(
    private val viewLifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val uiState: Flow<WidgetSelectorViewModel.UiState>,
    private val fragment: WidgetSelectorBottomSheet,
    private val adapter: WidgetSelectorAdapter
) {

    suspend fun observe() {
        val lifecycle = viewLifecycleOwner.lifecycle
        // Each restart builds a new collector and renderer, so no render object carries over
        // between lifecycle cycles.
        lifecycle.repeatOnLifecycle(state) {
            WidgetStateCollectCoroutine(uiState, fragment, adapter).collect()
        }
    }

    class WidgetStateCollectCoroutine(
        private val uiState: Flow<WidgetSelectorViewModel.UiState>,
        private val fragment: WidgetSelectorBottomSheet,
        private val adapter: WidgetSelectorAdapter
    ) {
        suspend fun collect() = uiState.collect(WidgetStateRenderCoroutine(fragment, adapter)::render)

        class WidgetStateRenderCoroutine(
            private val fragment: WidgetSelectorBottomSheet,
            private val adapter: WidgetSelectorAdapter
        ) {
            // Every branch yields Unit, and the when is an expression so the compiler checks that
            // every UiState case is covered.
            fun render(uiState: WidgetSelectorViewModel.UiState) = when (uiState) {
                is WidgetSelectorViewModel.UiState.Empty -> {
                    fragment.binding.widgetsLoadingPb.visibility = View.VISIBLE
                }

                // Loading is matched by equality rather than by type, so it is a single object;
                // this branch only resets the search view and leaves all visibility as it was.
                WidgetSelectorViewModel.UiState.Loading -> {
                    fragment.binding.searchView.reset()
                }

                is WidgetSelectorViewModel.UiState.Loaded -> {
                    fragment.binding.widgetsLoadingPb.visibility = View.GONE
                    fragment.binding.widgetSelectorRv.visibility =
                        if (uiState.items.isNotEmpty()) View.VISIBLE else View.GONE
                    fragment.binding.emptyStateView.visibility =
                        if (uiState.items.isNotEmpty()) View.GONE else View.VISIBLE
                    // An empty Loaded state skips submitList, so the adapter keeps its previous
                    // items, which stay hidden because the list view was just set to GONE.
                    if (uiState.items.isNotEmpty()) {
                        adapter.submitList(uiState.items)
                    }
                }
            }
        }

    }
}
