/*
 * Forwards remove and open suggestion events from a flow to the search view model, running each
 * action as a separate coroutine on the IO dispatcher in the view model's scope. observe collects
 * only while the lifecycle owner is at least STARTED, cancelling collection on stop and starting
 * it again on the next start.
 */
package app.search.coroutines

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.search2.ListItemEvent
import com.evbetro.kotlintiles.ui.search.SearchFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SuggestionsObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<ListItemEvent>,
    private val fragment: SearchFragment
) {
    suspend fun observe() {
        // This call does not return until the lifecycle is destroyed, so the caller's coroutine
        // stays suspended for the whole screen lifetime.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A newer event cancels handling of the previous one, but launched blocks belong to
            // viewModelScope and keep running.
            flow.collectLatest { event ->
                when (event) {
                    is ListItemEvent.RemoveSuggestionEvent -> {
                        val viewModel = fragment.getViewModel()
                        val query = event.query
                        Log.d("SearchViewModel", "onRemoveSuggestion() called with: query = $query")
                        // Dispatchers.IO keeps the removal work off the main thread, and
                        // viewModelScope ties its life to the view model instead of the fragment.
                        viewModel.viewModelScope.launch(
                            Dispatchers.IO,
                            block = RemoveSuggestionBlock(viewModel, query)
                        )
                    }

                    is ListItemEvent.OpenSuggestionEvent -> {
                        val viewModel = fragment.getViewModel()
                        val query = event.query
                        Log.d("SearchViewModel", "onSuggestedSearchClicked() called query=$query")
                        viewModel.viewModelScope.launch(
                            Dispatchers.IO,
                            block = OpenSuggestionBlock(viewModel, query)
                        )
                    }
                }
            }
        }
    }
}
