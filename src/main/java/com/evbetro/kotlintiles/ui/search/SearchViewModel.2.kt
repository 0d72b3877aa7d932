/*
 * Turns the typed query (queryFlow) and the measured search width (widthState) into one
 * SearchViewState holding web suggestions, app shortcuts, contacts and app tiles, and sends
 * one-off SearchEvents to the UI through a channel. Each query change fans out into separate
 * suggestion, shortcut, contact and app flows. The app results join icon, column, notification,
 * lock and usage data in tiles, and viewState combines all of these and preselects one item.
 * Contacts and tiles only emit once widthState has a value, so setTileWidth must be called before
 * viewState leaves defaultState. performSearchAction reads a state snapshot, sends the matching
 * event and then updates search or shortcut history.
 */
package com.evbetro.kotlintiles.ui.search

import android.app.Application
import android.net.Uri
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.components.db.AppComponentEntity
import app.launcher.LauncherItem as AppEntity
import app.launcher.toAppEntry as toAppEntity
import app.components.db.SearchAllAppsFlow
import app.components.db.SearchNonHiddenAppsFlow
import com.evbetro.common.data.databases.apps.AppComponentRepository
import com.evbetro.common.search.SearchEngine
import com.google.firebase.installations.FirebaseInstallations
import di.appComponent
import flowutils.combineFlows
import app.icon.IconManager as IconLoader
import icons.applyTint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.tasks.await
import app.search.coroutines.SearchViewState
import app.search.flow.buildSearchUri
import app.shortcuts.AppShortcut
import app.shortcuts.searchByAppName as searchShortcuts
import tilemapping.toTileEntity
import app.drawer.query.TilesRepository
import app.usage.UsageLimitEntity
import app.usage.UsageStore
import app.search2.ContactViewEntity
import app.search2.SearchTileItemViewEntity
import app.search2.ShortcutItem
import app.search2.SuggestionViewEntity
import java.time.Duration

/**
 * Every public result flow is built when the object is constructed, and each reads queryFlow, so
 * the UI only has to write the query and the width and then collect viewState and actionFlow.
 */
@FlowPreview
@ExperimentalCoroutinesApi
class SearchViewModel(
    application: Application,
    val tilesRepository: TilesRepository,
    val usageRepository: UsageStore
) : AndroidViewModel(application) {

    companion object {
        private const val TAG = "SearchViewModel"

        /**
         * Initial value of viewState, shown until all five combined inputs have emitted at least
         * once.
         */
        val defaultState =
            SearchViewState(
                isLoading = false,
                suggestions = emptyList(),
                otherShortcuts = emptyList(),
                contacts = emptyList(),
                tiles = emptyList()
            )

        /** Range of the first case-insensitive occurrence of [query] in [text], or null for a blank query. */
        @JvmStatic
        fun highlightRange(text: String, query: String): IntRange? {
            if (query.isBlank()) return null
            val index = text.indexOf(query, 0, ignoreCase = true)
            // The end is index plus query length, one past the last matched character, e.g. text
            // "Maps" with query "ap" gives index 1 and the range 1..3; a query that is not found
            // also gives null.
            return if (index >= 0) IntRange(index, query.length + index) else null
        }
    }

    val iconLoader = appComponent(application).iconLoader()
    private val notificationRepository = appComponent(application).notificationRepository()
    val appLockRepository = appComponent(application).appLockRepository()
    val appComponentRepository = AppComponentRepository.getInstance(application)
    private val usageStatsRepository = appComponent(application).usageStatsRepository()
    val launcherShortcuts = appComponent(application).shortcutsManager()
    val shortcutRepository = appComponent(application).shortcutRepository()
    val appSettings = appComponent(application).appSettings()
    val suggestionRepository = appComponent(application).suggestionRepository()
    val contactsRepository = appComponent(application).contactsRepository()
    val searchSettings = appComponent(application).searchSettings()

    /**
     * Stays null until setTileWidth runs, and contacts and tiles filter out null, so neither emits
     * before the first width arrives.
     */
    val widthState = MutableStateFlow<Int?>(null)
    /**
     * Several mappers below read queryFlow.value while they build items, so highlights follow the
     * newest text rather than the query that started that lookup.
     */
    val queryFlow = MutableStateFlow("")

    lateinit var searchEngines: Flow<SearchEngine>

    /**
     * Debounce waits for a 300 ms pause in typing, and flatMapLatest cancels the previous
     * suggestion load when the query or the engine changes. onStart emits an empty list so
     * viewState's combine is not held back while the first request runs.
     */
    val suggestions: Flow<List<String>> =
        combine(queryFlow.debounce(300L), searchSettings.searchEngine()) { query, engine -> query to engine }
            .flatMapLatest { (query, engine) -> loadSuggestions(query, engine) }
            .onStart { emit(emptyList()) }
            .distinctUntilChanged()
            .flowOn(Dispatchers.Default)

    // Shortcuts matching the query while typing, recent shortcuts when the query is empty
    val shortcuts: Flow<List<ShortcutItem>> =
        merge(
            queryFlow.filter { it.isNotEmpty() }.flatMapLatest { query ->
                val apps = appComponentRepository.getNonHiddenAppsFlow().first()
                // Takes one snapshot of the non-hidden apps per query and searches shortcuts by
                // app name against it.
                launcherShortcuts.searchShortcuts(apps, query)
            },
            queryFlow.filter { it.isEmpty() }.flatMapLatest {
                // With an empty query, recent shortcuts are grouped by package and re-emitted
                // whenever the recent list changes.
                shortcutRepository.recentShortcuts().map { recent -> launcherShortcuts.shortcutsByPackage(recent) }
            }
        )
            .map { it.entries.toList() }
            .distinctUntilChanged()
            .mapLatest { entries ->
                val apps = appComponentRepository.getAllComponents()
                // Blocked packages are read once for each shortcut list, not observed.
                val blockedPackages = usageRepository.observeBlockedPackages().first()
                // Entries whose package has no matching app are dropped before the limit, so at
                // most six items are shown.
                toShortcutItems(entries, apps, blockedPackages).take(6)
            }
            .flowOn(Dispatchers.Default)

    /**
     * At most five contacts per query, rebuilt when the width changes. The stateIn empty initial
     * value lets viewState emit before any contact search finishes, and WhileSubscribed keeps the
     * upstream running 5 s after the last collector leaves.
     */
    private val contacts: StateFlow<List<ContactViewEntity>> =
        combine(
            queryFlow.mapLatest { query -> contactsRepository.search(query).take(5) },
            widthState.filterNotNull()
        ) { contacts, width ->
            val tileWidth = tileWidth(width)
            val query = queryFlow.value
            contacts.map { contact ->
                ContactViewEntity(
                    contact.name,
                    highlightRange(contact.name, query),
                    Uri.parse(contact.photoUri),
                    // drawable resource ids
                    if (contact.isFavorite) 2131231324 else 2131231298,
                    contact.id,
                    false,
                    tileWidth
                )
            }
        }
            .flowOn(Dispatchers.Default)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), emptyList())

    // Most used packages, falling back to the tiles' packages when there are no usage stats
    private val suggestedPackages =
        usageStatsRepository.usageTimes.mapLatest { usageTimes ->
            if (usageTimes.isNotEmpty()) {
                // Drops this app's own package, sorts by usage time descending and keeps 20, e.g.
                // {a: 5 min, b: 10 min, own app: 1 h} gives [b, a].
                usageTimes.toList()
                    .filter { it.first != getApplication<Application>().packageName }
                    .sortedWith(compareByDescending { it.second })
                    .take(20)
                    .map { it.first }
            } else {
                // Without usage stats, falls back to one snapshot of the stored tiles' packages.
                tilesRepository.tileDao.observeTiles().first().map { it.packageName }
            }
        }

    /**
     * Keeps the order of suggestedPackages and skips packages that are not among the non-hidden
     * apps.
     */
    val suggestedApps: Flow<List<AppComponentEntity>> =
        combine(appComponentRepository.getNonHiddenAppsFlow(), suggestedPackages) { apps, packages ->
            packages.mapNotNull { packageName -> apps.find { it.packageName == packageName } }
        }

    /**
     * An empty query shows the suggested apps; otherwise a search flow is chosen for each query
     * change.
     */
    private val filteredApps =
        queryFlow.flatMapLatest { query ->
            if (query.isEmpty()) {
                suggestedApps
            } else {
                // The search-all-apps setting is read once per query, so changing it only takes
                // effect at the next query change.
                val results = if (searchSettings.searchAllApps().first()) {
                    SearchAllAppsFlow(appComponentRepository.observeAll(), appComponentRepository, query)
                } else {
                    SearchNonHiddenAppsFlow(appComponentRepository.getNonHiddenAppsFlow(), appComponentRepository, query)
                }
                results.distinctUntilChanged()
            }
        }

    /**
     * The icon loader's value is ignored and only triggers a rebuild when icons change; a change
     * in any of the eight inputs rebuilds the whole tile list.
     */
    val tiles: Flow<List<SearchTileItemViewEntity>> =
        combineFlows(
            iconLoader.combinedFlow,
            filteredApps,
            appSettings.columnCount,
            notificationRepository.notificationCounts,
            appLockRepository.lockedPackages,
            widthState.filterNotNull(),
            usageStatsRepository.usageTimes,
            usageRepository.observeUsageLimits()
        ) { _, apps, columnCount, notificationCounts, lockedPackages, width, usageTimes, usageLimits ->
            toTileItems(iconLoader, apps, notificationCounts, columnCount, lockedPackages, width, usageTimes, usageLimits)
        }.flowOn(Dispatchers.Default)

    val viewState: StateFlow<SearchViewState> =
        combine(
            searchSettings.selectedSearchEngine(),
            suggestions,
            shortcuts,
            contacts,
            tiles
        ) { engine, suggestions, shortcuts, contacts, tiles ->
            val query = queryFlow.value
            // When a non-empty query has no tiles, no suggestions and no contacts, a single item
            // with id -1 holding the query itself is shown; shortcuts are not part of this check.
            val suggestionItems =
                if (query.isNotEmpty() && tiles.isEmpty() && suggestions.isEmpty() && contacts.isEmpty()) {
                    listOf(SuggestionViewEntity(-1, query, 0))
                } else {
                    // Each suggestion is keyed by its string hash and is given the query length.
                    suggestions.map { SuggestionViewEntity(it.hashCode(), it, query.length) }
                }
            // isLoading is true while no search engine is selected.
            var state = SearchViewState(engine == null, suggestionItems, shortcuts, contacts, tiles)
            // Preselect the first item of the first non-empty group: tiles, then contacts, then shortcuts
            if (tiles.isNotEmpty()) {
                state = state.copy(
                    tiles = tiles.mapIndexed { index, tile -> if (index == 0) tile.copy(isSelected = true) else tile }
                )
            } else if (contacts.isNotEmpty()) {
                state = state.copy(
                    contacts = contacts.mapIndexed { index, contact ->
                        if (index == 0) contact.copy(isSelected = true) else contact
                    }
                )
            } else if (state.otherShortcuts.isNotEmpty()) {
                state = state.copy(
                    otherShortcuts = state.otherShortcuts.mapIndexed { index, shortcut ->
                        if (index == 0) shortcut.copy(isSelected = true) else shortcut
                    }
                )
            }
            state
        }
            .distinctUntilChanged()
            .flowOn(Dispatchers.Default)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), defaultState)

    /**
     * UNLIMITED capacity means send never suspends, and receiveAsFlow hands each event to only one
     * collector.
     */
    val actionChannel = Channel<SearchEvent>(Channel.UNLIMITED)
    val actionFlow: Flow<SearchEvent> = actionChannel.receiveAsFlow()

    /**
     * Uses the same priority as the preselection in viewState: tiles, then contacts, then
     * shortcuts, and a web search otherwise. The event is sent before the history update runs.
     */
    suspend fun performSearchAction(query: String, state: SearchViewState) {
        val action = when {
            state.tiles.isNotEmpty() -> SearchEvent.OpenFirstTile
            state.contacts.isNotEmpty() -> SearchEvent.OpenConversation(state.contacts.first().contactId)
            state.otherShortcuts.isNotEmpty() -> SearchEvent.ClearHistory
            else -> searchSuggestionAction(query)
        }
        actionChannel.send(action)
        updateHistory(action, state, query)
    }

    /**
     * Looks up the stored component and its lock status, then asks the UI to open the dashboard
     * for it.
     */
    suspend fun openAppDashboard(app: AppEntity.AppEntry) {
        val component = appComponentRepository.getAppComponent(app.componentName)
        val isLocked = appLockRepository.isLocked(app.componentName.packageName)
        actionChannel.send(SearchEvent.OpenAppDashboard(isLocked, component.toTileEntity()))
    }

    /**
     * A failing suggestion request emits an empty list instead of an error, so the suggestions
     * flow keeps running for later queries; distinct drops repeated strings.
     */
    private suspend fun loadSuggestions(query: String, engine: SearchEngine): Flow<List<String>> =
        suggestionRepository.suggestions(engine, query)
            .catch { emit(emptyList()) }
            .map { it.distinct() }

    private suspend fun toShortcutItems(
        shortcutsByPackage: List<Map.Entry<String, List<AppShortcut>>>,
        apps: List<AppComponentEntity>,
        blockedPackages: List<String>
    ): List<ShortcutItem> {
        // Flattens the groups into ordered pairs, e.g. [a: [s1, s2], b: [s3]] gives (a, s1), (a,
        // s2), (b, s3).
        val packageShortcuts = shortcutsByPackage.flatMap { (packageName, shortcuts) ->
            shortcuts.map { packageName to it }
        }
        return packageShortcuts.mapNotNull { (packageName, shortcut) ->
            val app = apps.find { it.packageName == packageName }
            if (app != null) {
                // The label reads "App: Shortcut", and the highlight is searched in this combined
                // text.
                val text = "${app.label}: ${shortcut.label}"
                val isLocked = appLockRepository.isLocked(packageName)
                val icon = shortcut.icon?.apply { applyTint(this, null) }
                ShortcutItem(
                    shortcut.id,
                    text,
                    highlightRange(text, queryFlow.value),
                    icon,
                    isLocked,
                    false,
                    blockedPackages.contains(app.packageName)
                )
            } else {
                null
            }
        }
    }

    private suspend fun toTileItems(
        iconLoader: IconLoader,
        apps: List<AppComponentEntity>,
        notificationCounts: Map<String, Int>,
        columnCount: Int,
        lockedPackages: Set<String>,
        width: Int,
        usageTimes: Map<String, Duration>,
        usageLimits: List<UsageLimitEntity>
    ): List<SearchTileItemViewEntity> {
        val isFiveColumns = columnCount == 5
        val tileWidth = tileWidth(width)
        // Only the first columnCount apps become tiles, each width / columnCount wide; e.g. 4
        // columns and 10 matches give 4 tiles.
        return apps.take(columnCount).map { app ->
            val icon = iconLoader.runOnIo(AppEntity.AppEntry(app.componentName, app.userHandle))
            val hasNotifications = notificationCounts.getOrDefault(app.packageName, 0) > 0
            val query = queryFlow.value
            val packageName = app.packageName
            // Defaults to zero usage and a limit of -1 when a package has no stored usage or
            // limit.
            val usageTime = usageTimes[packageName] ?: Duration.ZERO
            val usageLimit = usageLimits.find { it.packageName == packageName } ?: UsageLimitEntity(packageName, -1)
            SearchTileItemViewEntity(
                app.toAppEntity(),
                app.label,
                highlightRange(app.label, query),
                hasNotifications,
                icon,
                !isFiveColumns,
                lockedPackages.contains(packageName),
                tileWidth,
                false,
                usageTime,
                usageLimit
            )
        }
    }

    /**
     * Same -1 default as the tiles use when the package has no stored limit.
     */
    suspend fun getUsageLimitEntity(packageName: String): UsageLimitEntity =
        usageRepository.observeUsageLimits()
            .first()
            .find { it.packageName == packageName }
            ?: UsageLimitEntity(packageName, -1)

    suspend fun searchSuggestionAction(query: String): SearchEvent.OpenSearchSuggestion {
        // Awaits the Firebase installation id and passes it to buildSearchUri; if the task fails,
        // the exception is thrown to the caller.
        val firebaseId = FirebaseInstallations.getInstance().id.await()
        val uri = searchSettings.searchEngine().first().buildSearchUri(query, firebaseId)
        return SearchEvent.OpenSearchSuggestion(uri)
    }

    /**
     * The first call releases contacts and tiles, which wait for a non-null width.
     */
    fun setTileWidth(width: Int) {
        Log.d(TAG, "setTileWidth() called with: width = $width")
        widthState.value = width
    }

    /**
     * Integer division by the current column count, e.g. 1080 / 4 = 270 and 1080 / 5 = 216.
     */
    suspend fun tileWidth(width: Int): Int = width / appSettings.columnCount.first()

    /**
     * Only two event kinds touch history: a web search stores the query, and ClearHistory removes
     * the first shortcut of the state, the one preselected when there are no tiles or contacts.
     */
    suspend fun updateHistory(action: SearchEvent, state: SearchViewState, query: String) {
        if (action is SearchEvent.OpenSearchSuggestion) {
            suggestionRepository.addToHistory(query)
        }
        if (action is SearchEvent.ClearHistory) {
            shortcutRepository.remove(state.otherShortcuts.first().appShortcutId)
        }
    }

    override fun onCleared() {
        // Closing the channel completes actionFlow for its collectors before the ViewModel is torn
        // down.
        actionChannel.close()
        super.onCleared()
    }
}
