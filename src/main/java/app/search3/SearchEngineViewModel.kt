/*
 * Loads the saved search engine, marks it selected in a region-dependent engine list and publishes
 * the result as state. When continue is clicked, it stores the chosen engine and then emits a
 * one-off Dismiss event. State starts empty and collapsed, and the list is filled only once the
 * init coroutine has read the repository.
 */
package app.search3

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.search4.SearchRepository as TileDao
import app.bindings2.getAppComponent
import com.evbetro.common.search.SearchEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import premium.ads.getPremiumSettings

class SearchEngineViewModel(application: Application) : AndroidViewModel(application) {
  private val repository: TileDao = application.getAppComponent().tileDao()

  private val engineState: MutableStateFlow<SearchEngineViewState> = MutableStateFlow(
    SearchEngineViewState(
      engines = emptyList(),
      expanded = false
    )
  )
  val engineStateFlow: StateFlow<SearchEngineViewState> = engineState.asStateFlow()

  /**
   * With an unlimited buffer, send never suspends, and receiveAsFlow hands each event to one
   * collector only.
   */
  private val engineEvents = Channel<SearchEngineEvent>(Channel.UNLIMITED)
  val engineEventFlow: Flow<SearchEngineEvent> = engineEvents.receiveAsFlow()

  init {
    viewModelScope.launch(Dispatchers.Main) {
      val defaultSearchEngine = when (getPremiumSettings().getBoolean("NEEVA_ENABLED", true)) {
        true -> SearchEngine.NEEVA
        else -> SearchEngine.DEFAULT
      }
      // first() waits for one emission, and a null saved value falls back to the default.
      val savedEngine = repository.searchEngineFlow.first()
      engineState.value = engineStateFlow.value.copy(
        engines = createEngineItems(savedEngine ?: defaultSearchEngine),
        expanded = false
      )
    }
  }

  fun onContinueClicked() {
    viewModelScope.launch {
      saveSelectedEngine()
    }
  }

  private suspend fun saveSelectedEngine() {
    val state = engineStateFlow.value
    // While collapsed only the first five engines are shown.
    val engines = if (state.expanded) state.engines else state.engines.take(n = 5)
    // If no considered row is selected, the last one considered is used. For example, when
    // collapsed with the selection at index 7, take(5) holds no selected row, so index 4 is saved.
    val engine = engines.firstOrNull(SearchEngineItem::selected) ?: engines.last()
    repository.updateSearchEngine(engine.searchEngine)
    // Dismiss is sent only after the update call returns.
    engineEvents.send(SearchEngineEvent.Dismiss)
  }

  companion object {
    private fun createEngineItems(currentEngine: SearchEngine) =
      when (getPremiumSettings().getBoolean("NEEVA_ENABLED", true)) {
        true -> SearchEngine.usEngines
        else -> SearchEngine.worldwideEngines
      }
        .map { engine ->
          SearchEngineItem(
            name = engine.displayName,
            iconResId = engine.iconResId,
            selected = engine == currentEngine,
            searchEngine = engine
          )
        }
  }
}
