package defaults

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import app.bindings2.getAppComponent
import app.search4.SearchRepository
import app.search3.displayName as key
import com.evbetro.common.search.SearchEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * ViewModel responsible for managing search settings.
 */
class SearchSettingsViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Declared before viewState because that initializer reads it, and properties initialize in
     * order.
     */
    val searchRepository: SearchRepository = app.getAppComponent().searchRepository()

    /**
     * State flow that represents the view state of the search settings.
     *
     * This flow combines the search engine flow and the hidden apps flow using the
     * [combineViewState] function, runs upstream on the IO dispatcher and is shared in the
     * viewModelScope with SharingStarted.WhileSubscribed(5000) and Defaults.EMPTY as the
     * initial value.
     */
    val viewState = combine(searchRepository.createSearchEngineFlow(), searchRepository.hiddenAppsFlow, ::combineViewState)
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), Defaults.EMPTY)

    /**
     * The unlimited buffer lets events queue while no collector is attached. receiveAsFlow hands
     * each event to one collector only.
     */
    internal val engineEvents = Channel<SearchSettingsEvent>(Channel.UNLIMITED)

    /**
     * Flow of [SearchSettingsEvent] emitted by this view model.
     */
    val engineEventFlow: Flow<SearchSettingsEvent> = engineEvents.receiveAsFlow()

    fun onChooseSearchEngineClicked() {
        Log.d("SearchSettingsViewModel", "onChooseSearchEngineClicked() called")
        // Runs on IO because the engine is read from the repository flow before the event is sent.
        viewModelScope.launch(Dispatchers.IO) {
            chooseSearchEngine(this@SearchSettingsViewModel)
        }
    }

    fun setSearchHiddenApps(searchHiddenApps: Boolean) {
        Log.d("SearchSettingsViewModel", "onSearchHiddenApps() called with: searchHiddenApps = $searchHiddenApps")
        // The view state shows the change only after the hidden-apps flow emits it.
        viewModelScope.launch(Dispatchers.IO) {
            defaults.setSearchHiddenApps(this@SearchSettingsViewModel, searchHiddenApps)
        }
    }

    /**
     * Only the engine's key goes into the view state, so the view compares keys rather than
     * engines.
     */
    private fun combineViewState(
        searchEngine: SearchEngine,
        searchHiddenApps: Boolean,
    ): SearchSettingsViewState = SearchSettingsViewState(
        selectedSearchEngine = searchEngine.key,
        searchHiddenApps = searchHiddenApps
    )
}
