package com.daldatia.feature.root.prisaza.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daldatia.R
import app.feed.data.FeedItemRepository
import flowutils.stateFlowFor
import app.widget.icon.IconSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.widget3.WidgetRepository
import app.bratavex.PrisaZaUiState
import app.ui5.TogglePinWidgetUseCase
import app.ui5.WeakRefDelegate
import resize.ResizeScreen
import sync.WidgetSyncer
import app.widget.model2.WidgetEntity
import app.widget.WidgetEntry
import widgetlist.WidgetListRepository
import app.widget.model.WidgetType

/**
 * ViewModel for managing pinned widgets in root surface.
 *
 * This ViewModel handles:
 * - Loading and observing widgets from the repository
 * - Combining widgets with media metadata updates
 * - Removing pinned widgets
 * - Handling resize dialog states
 */
class PinnedWidgetViewModel(
    delegate: WeakRefDelegate,
    private val pinnedWidgetRepository: TogglePinWidgetUseCase,
    private val widgetRepository: WidgetListRepository,
    private val mediaMetaDataProvider: WidgetRepository,
    private val widgetSyncer: WidgetSyncer,
) : ViewModel() {
    private var loaded: Boolean = false

    private val scaleState = MutableStateFlow(0f)
    private val scale = scaleState.asStateFlow()

    private val alphaState = MutableStateFlow(0f)
    private val alpha = alphaState.asStateFlow()

    /**
     * With an unlimited buffer, sending never suspends and events are kept until collected.
     */
    private val widgetEvents = Channel<Unit>(capacity = Channel.UNLIMITED)
    private val widgetEventFlow = widgetEvents.receiveAsFlow()

    private val removeEvents = Channel<Unit>(capacity = Channel.UNLIMITED)
    private val removeEventFlow = removeEvents.receiveAsFlow()

    // Refreshing state flow
    private val refreshingState = MutableStateFlow(false)
    private val refreshing = refreshingState.asStateFlow()

    // Current resize screen
    private val currentScreenState = MutableStateFlow(ResizeScreen.ROOT_WIDGET)
    /**
     * Starts on ROOT_WIDGET and is exposed only through the read-only StateFlow type.
     */
    private val currentScreen: StateFlow<ResizeScreen> = currentScreenState

    /**
     * Mutable UI state for the pinned widgets screen.
     */
    private val mutableUiState = MutableStateFlow(PrisaZaUiState())

    /**
     * Private flow of widgets from repository.
     */
    private val widgetsFlow = (delegate.ref as FeedItemRepository).observeEnabledItems()

    // Public immutable state exposed to UI
    val uiState = stateFlowFor(combine(
        mutableUiState,
        widgetsFlow,
        mediaMetaDataProvider.getConfig().onStart {
            // combine emits only after every source has emitted once. This seed lets widgets show
            // before the config flow produces a value. Its value is ignored below.
            emit("")
        }
    ) { currentState, entities, _ ->
        val widgetItems = buildWidgetItems(entities)
        // Only the widgets list is replaced. All other fields come from mutableUiState.
        currentState.copy(widgets = widgetItems)
    }.flowOn(Dispatchers.IO), this, PrisaZaUiState())

    /**
     * Builds list of [WidgetEntry] from raw widget entities.
     *
     * Maps each entity to either a plain widget entry (if it's a ratio widget)
     * or an icon-based entry with media metadata.
     *
     * @param entities List of widget entities
     * @return List of mapped widget entries for UI display
     */
    private suspend fun buildWidgetItems(entities: List<WidgetEntity>): List<WidgetEntry> =
        entities.map { item ->
            val provider = mediaMetaDataProvider.getAppWidgetManager()
            // If no model is found, the generic widget drawable is used.
            val iconSource = mediaMetaDataProvider.fetchWidgetModel(item.widgetId)
                ?: IconSource.ResourceIcon(R.drawable.ic_widget)

            // Ratio widgets are wrapped as they are, with no AppWidgetInfo lookup.
            val entry = if (item.widgetType.isRatioWidget()) {
                WidgetEntry.PlainWidgetEntry(item)
            } else {
                // The stored Long id is narrowed to Int for the widget manager. When no info is
                // found, minHeight falls back to 0.
                val info = provider.getAppWidgetInfo(item.widgetId.toInt())
                WidgetEntry.IconWidgetEntry(
                    entity = item,
                    iconSource = iconSource,
                    minHeight = info?.minHeight ?: 0,
                    info = info,
                )
            }

            entry
        }

    /**
     * Removes a pinned widget from the feed.
     *
     * Executes in background: unpins the widget and updates the feed
     * repository.
     *
     * @param id Unique widget ID
     * @param type Widget type
     */
    fun removePinnedWidget(id: Int, type: WidgetType) {
        // The unpin step runs before the feed shift, in order, in the background. This method
        // returns at once.
        viewModelScope.launch(Dispatchers.Default) {
            pinnedWidgetRepository.togglePin(id, false, type)
            widgetSyncer.feedItemRepository.shiftItem(id, 0)
        }
        // Store the removed entity in the UI state
        mutableUiState.update { it.copy(widgetEntity = listOf(WidgetEntity(type, id.toLong()))) }
    }

    /**
     * Dismisses the current resize dialog and clears the selected widget ID.
     */
    fun dismissDialog() {
        // Clearing the id closes the dialog. Other state fields stay as they are.
        mutableUiState.update { it.copy(resizingWidgetId = null) }
    }
}
