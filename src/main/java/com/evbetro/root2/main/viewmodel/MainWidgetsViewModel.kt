/*
 * Builds the widget screen's state by combining a loading flag, the unit system, the filtered list
 * of stored widget entities, a local base state and a guided-prompt flag into one StateFlow. The
 * two lazy flows are only created when uiStateFlow is first read. The init block starts a
 * ghost-widget cleanup and a legacy migration in the background. onWidgetCreated saves a new app
 * widget entity, which then reaches the UI through the repository observer.
 */
package com.evbetro.root2.main.viewmodel

import android.appwidget.AppWidgetManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bindings.stateFlowFor
import app.widgets.CreationResult
import app.insets.AppDependencies
import app.widget.model2.WidgetEntity
import app.feed.data.FeedItemRepository
import location.LocationProvider
import logging.Logger2
import mappers.asWidgetCategory
import measurement.UnitSystem
import app.widgets.viewmodel.DeleteGhostWidgetsCoroutine
import app.widgets.viewmodel.PerformLegacyMigrationsCoroutine
import app.widget.model.WidgetType
import app.daltezo.DorneDexManager
import app.selbedor.SelbeDorManager
import main.widgets.MainWidgetsState
import app.ui5.TogglePinWidgetUseCase
import weather.TemperatureUnit
import widget.WidgetCategory
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class MainWidgetsViewModel @Inject constructor(
    private val appDependencies: AppDependencies,
    private val widgetRepository: FeedItemRepository,
    private val appWidgetManager: AppWidgetManager,
    private val selbeDorManager: SelbeDorManager,
    private val togglePinWidgetUseCase: TogglePinWidgetUseCase,
    private val locationProvider: LocationProvider,
    private val dorneDexManager: DorneDexManager
) : ViewModel() {

    /**
     * Base state that the UI state flow is built from.
     */
    private val mutableUiState = MutableStateFlow(MainWidgetsState())

    /**
     * One-time events for the UI.
     */
    private val eventChannel = Channel<MainWidgetsEvent>(Channel.UNLIMITED)
    /**
     * receiveAsFlow hands each event to only one collector. The UNLIMITED capacity means sends
     * never suspend while no one is collecting.
     */
    val eventFlow = eventChannel.receiveAsFlow()

    /**
     * Reassigned in uiStateFlow's onEach, so it holds the widgets of the most recent state emitted
     * by that flow.
     */
    private var widgets: List<WidgetCategory> = emptyList()

    /**
     * Unlike widgetsFlow and uiStateFlow, this flow and units are looked up eagerly when the
     * ViewModel is constructed.
     */
    private val isLoading = appDependencies
        .uiState().isLoading

    /**
     * The widget system's change values are ignored. They only act as a trigger, so the list is
     * re-filtered when app widgets change even if the repository rows do not. For example, an app
     * widget entity with id 42 for which getAppWidgetInfo(42) returns null is dropped, while
     * entities of other types always pass.
     */
    private val widgetsFlow: StateFlow<List<WidgetCategory>> by lazy {
        appDependencies
            .widgetSystem()
            .changes
            .combine(widgetRepository.observeAllItems()) { _, e ->
                // App widgets whose provider info is gone are left out
                e.filter {
                    !it.widgetType.isAppWidget ||
                            appWidgetManager.getAppWidgetInfo(it.widgetId.toInt()) != null
                }
                    .map { w -> w.asWidgetCategory(appDependencies, appWidgetManager) }
            }
            .stateFlowFor(this@MainWidgetsViewModel, emptyList())
    }

    private val units =
        appDependencies
            .uiState()
            .units

    /**
     * combine emits only after all five flows have a value, then recomputes on any change. The
     * same DorneDex flag drives both showGuidedPrompt and isDorneDexStarted, and grayScaleEnabled
     * mirrors the loading flag. flowOn moves the combining work upstream onto Dispatchers.Default.
     */
    val uiStateFlow by lazy {
        combine(
            isLoading,
            units,
            widgetsFlow,
            mutableUiState,
            dorneDexManager.widgetAddedFlow
        ) { isLoading, units, widgets, uiState, isDorneDexStarted ->
            val unitsPreference =
                uiState.rootCardsConfig.copy(
                    weatherUnits =
                        when (units) {
                            // Each UnitSystem value maps to the TemperatureUnit of the same name,
                            // overriding weatherUnits in the base config.
                            UnitSystem.METRIC -> TemperatureUnit.METRIC
                            UnitSystem.IMPERIAL -> TemperatureUnit.IMPERIAL
                        }
                )

            uiState.copy(
                widgets = widgets,
                grayScaleEnabled = isLoading,
                showGuidedPrompt = isDorneDexStarted,
                rootCardsConfig = unitsPreference,
                isDorneDexStarted = isDorneDexStarted
            )
        }
            .onEach { widgets = it.widgets }
            .flowOn(Dispatchers.Default)
            .stateFlowFor(this@MainWidgetsViewModel, MainWidgetsState())
    }


    init {
        val coroutineExceptionHandler = WidgetExceptionHandler()

        // This launch and the migration below run concurrently, with no order between them. This
        // one has no WidgetExceptionHandler attached.
        viewModelScope.launch(Dispatchers.Default) {
            DeleteGhostWidgetsCoroutine(
                viewModel = this@MainWidgetsViewModel,
                widgetEntities = arrayListOf(),
                launchedByTag = ""
            )
        }

        // The handler takes any uncaught throwable from the migration, so it is logged instead of
        // going to the default handling.
        viewModelScope.launch(Dispatchers.Default + coroutineExceptionHandler) {
            PerformLegacyMigrationsCoroutine(viewModel = this@MainWidgetsViewModel)
        }
    }

    /**
     * A class for hosting the coroutine exception handler specific to this ViewModel class.
     */
    class WidgetExceptionHandler() :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * Only logs. The failed coroutine is not retried.
         */
        override fun handleException(context: CoroutineContext, throwable: Throwable) {
            Logger2.logE(throwable)
        }
    }

    /**
     * Stores a [WidgetEntity] of type [WidgetType.APP_WIDGET] for a newly created widget.
     */
    fun onWidgetCreated(result: CreationResult.Labeled) {
        // Runs off the main thread. The requestId becomes the entity's widgetId. Once
        // observeAllItems emits the new row, widgetsFlow recomputes and the entity is still
        // subject to its app-widget filter.
        viewModelScope.launch(Dispatchers.Default) {
            val widgetEntity = WidgetEntity(
                widgetType = WidgetType.APP_WIDGET,
                widgetId = result.requestId,
                label = result.label
            )
            widgetRepository.insertItem(widgetEntity)
        }
    }
}
