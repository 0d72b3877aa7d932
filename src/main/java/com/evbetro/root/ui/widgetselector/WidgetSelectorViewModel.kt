/*
 * Builds the list shown by the widget picker from the installed app widget providers. It rebuilds
 * the list whenever the app repository reports a refresh or change, or the icon manager reports
 * icon updates. widgetsState maps those triggers to UiState.Loaded on the IO dispatcher, and
 * uiState re-exposes that state, also re-emitting it when selectedPackage changes.
 */
package com.evbetro.root.ui.widgetselector

import android.appwidget.AppWidgetManager
import androidx.lifecycle.ViewModel
import app.insets.AppDependencies
import events.PackageEvent
import flows.stateFlowIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import app.widget.model.WidgetType

class WidgetSelectorViewModel(private val appDependencies: AppDependencies, val appWidgetManager: AppWidgetManager) : ViewModel() {
    private val selectedPackage = MutableStateFlow<String?>(null)
    private val pickerItems = MutableStateFlow<List<WidgetSelectorAdapter.Item>>(emptyList())

    /**
     * The seeded Refreshed event lets combine produce a first list as soon as iconUpdates has
     * emitted, without waiting for a real package event.
     */
    private val packageChanges : Flow<PackageEvent> =
        appDependencies.appRepository().events
            .filter { it is PackageEvent.Refreshed || it is PackageEvent.Changed }
            .onStart { emit(PackageEvent.Refreshed(emptyList())) }

    private val widgetsState : Flow<UiState> by lazy {
        combine(
            packageChanges,
            appDependencies.iconManager().iconUpdates,
        ) { _, _ -> UiState.Loaded(buildPickerItems()) }
            .flowOn(Dispatchers.IO).stateFlowIn(this, UiState.Empty)
    }

    private val refreshChannel = Channel<Unit>(Channel.UNLIMITED)
    val refreshFlow = refreshChannel.receiveAsFlow()

    sealed class UiState {
        object Loading : UiState()
        class Loaded(val data : List<WidgetSelectorAdapter.Item>) : UiState()
        object Empty : UiState()
    }

    /**
     * The package value is ignored, so a change of selectedPackage only re-emits the latest
     * widgets state; the initial value is pickerItems' current list, which is empty unless it has
     * been set.
     */
    val uiState : Flow<UiState> by lazy{
        combine(
            selectedPackage,
            widgetsState,
        ) { _, state -> state }
            .flowOn(Dispatchers.IO).stateFlowIn(this, UiState.Loaded(pickerItems.value))
    }

    /** Builds the picker list: one entry per app with widgets, sectioned by the first letter of the app name. */
    private suspend fun buildPickerItems(): List<WidgetSelectorAdapter.Item> {
        // Any failure while reading or sorting the providers yields an empty picker instead of an
        // error.
        val providers = runCatching {
            appWidgetManager.installedProviders.sortedBy {
                it.loadLabel(appDependencies.context().packageManager).toString()
            }
        }.getOrNull() ?: emptyList()

        // Providers without a component fall under a null key, and filterValues drops any group
        // whose first entry has no component.
        val appProvidersWidgets = providers
            .groupBy { appProvider -> appProvider.provider?.packageName } // Package name to its widget providers
            .filterValues { packageProviderList ->
                packageProviderList.firstOrNull()?.provider != null
            }
            .mapNotNull { entry ->
                try {
                    // Any exception here, such as an unknown package or a missing component, drops
                    // only this app from the list.
                    val app = entry.value.first() // AppWidgetProviderInfo
                    val appName = appDependencies.context().packageManager.getApplicationLabel(
                        appDependencies.context().packageManager.getApplicationInfo(app.provider?.packageName!!, 0)
                    ).toString()
                    // The icon comes from the repository's first component in the same package,
                    // falling back to the widget provider's own component.
                    val component = appDependencies.appRepository().components
                        .firstOrNull { it.packageName == app.provider.packageName }
                        ?.componentName ?: app.provider
                    val appIcon = appDependencies.iconManager().loadIcon(component!!, app.profile)
                    WidgetSelectorAdapter.Item.AppWidget(
                        appName,
                        entry.key ?: "",
                        appIcon,
                        entry.value
                    )
                } catch (e : Exception) {
                    null
                }
            }

        val sortedWidgets = appProvidersWidgets.toMutableList()
        sortedWidgets.sortBy { it.appName }

        val groupedItems = ArrayList<WidgetSelectorAdapter.Item>()
        // groupBy keeps the order in which keys first appear, so sections follow the sorted list:
        // Alarm, Bolt, Brick give A, Alarm, B, Bolt, Brick, and an empty name goes under '*'.
        val sections = sortedWidgets.groupBy {
            it.appName.firstOrNull()?.uppercaseChar() ?: '*'
        }
        for ((letter, widgets) in sections) {
            groupedItems.add(WidgetSelectorAdapter.Item.SectionHeader(letter.toString()))
            groupedItems.addAll(widgets)
        }

        // Footer carries the number of non-ghost ratio widget types
        val suggestions = listOf(
            WidgetSelectorAdapter.Item.Footer(WidgetType.values().count { it.isRatioWidget && !it.isGhostWidget })
        )

        // The footer always comes last, even when no app offers any widgets.
        return groupedItems + suggestions
    }
}
