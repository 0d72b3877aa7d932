/*
 * Routes remove and open shortcut events from a flow to the search view model, launching each
 * action as its own coroutine in the view model's scope. observe collects only while the owner is
 * at least STARTED and restarts collection each time it returns there.
 */
package app.search.coroutines

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.search2.ShortcutEvent
import com.evbetro.kotlintiles.ui.search.OpenShortcutBlock
import com.evbetro.kotlintiles.ui.search.SearchFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ShortcutsObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<ShortcutEvent>,
    private val fragment: SearchFragment
) {
    suspend fun observe() {
        // repeatOnLifecycle suspends until the lifecycle is destroyed, so observe must be called
        // from a coroutine that can stay suspended that long.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // collectLatest cancels handling of an event when a newer one arrives. The work
            // launched here runs in viewModelScope, however, so it outlives both that cancellation
            // and the lifecycle stopping.
            flow.collectLatest { event ->
                when (event) {
                    is ShortcutEvent.RemoveShortcutEvent -> {
                        // The view model is looked up from the fragment on every event rather than
                        // kept in a field.
                        val viewModel = fragment.getViewModel()
                        val appShortcutId = event.shortcutId
                        Log.d("SearchViewModel", "onRemoveShortcut() called with: appShortcutId = $appShortcutId")
                        viewModel.viewModelScope.launch(block = RemoveShortcutBlock(viewModel, appShortcutId))
                    }

                    is ShortcutEvent.OpenShortcutEvent -> {
                        val viewModel = fragment.getViewModel()
                        val appShortcutId = event.shortcutId
                        Log.d("SearchViewModel", "onOpenShortcut() called with: appShortcutId = $appShortcutId")
                        viewModel.viewModelScope.launch(block = OpenShortcutBlock(viewModel, appShortcutId))
                    }
                }
            }
        }
    }
}
