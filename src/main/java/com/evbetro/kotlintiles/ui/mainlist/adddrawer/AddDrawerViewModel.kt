/*
 * Loads the stored app components once, when the view model is created, and sorts them into
 * categories. It then publishes one add-drawer entry per default category through the drawers
 * flow, which stays empty until that load finishes. One-shot UI events go through the event
 * channel, and the drawer update extensions send CloseDrawer there after they finish writing.
 */
package com.evbetro.kotlintiles.ui.mainlist.adddrawer

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.drawer2.DrawerCategories
import com.evbetro.common.data.databases.apps.AppComponentRepository
import com.evbetro.kotlintiles.categorizer.getCategorizedApps
import com.evbetro.kotlintiles.data.databases.tiles.migration.toTileEntityList
import com.evbetro.kotlintiles.ui.mainlist.adddrawer.AddDrawerAdapter.AddDrawerEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.daltezo.DorneDexManager
import app.drawer.query.TilesRepository

class AddDrawerViewModel(
    application: Application,
    val tilesRepository: TilesRepository,
    val dorneDexManager: DorneDexManager,
) : AndroidViewModel(application) {

    private val appsDatabase = AppComponentRepository.instance(application)

    /**
     * The whole list is replaced in one assignment, so observers see either the empty list or the
     * complete one.
     */
    private val _drawers: MutableStateFlow<List<AddDrawerEntity>> = MutableStateFlow(emptyList())
    val drawers: StateFlow<List<AddDrawerEntity>> = _drawers.asStateFlow()

    /**
     * An unlimited buffer means send never suspends and events wait until they are collected, and
     * receiveAsFlow hands each event to only one collector.
     */
    val eventChannel = Channel<UiEvent>(Channel.UNLIMITED)
    val eventFlow = eventChannel.receiveAsFlow()

    sealed class UiEvent {
        object CloseDrawer: UiEvent()
    }

    init {
        // The load and the categorizing run on the Default pool, not the main thread.
        viewModelScope.launch(Dispatchers.Default) {
            val context = getApplication<Application>()

            val components = appsDatabase.getAllComponents()

            val categorizedApps = getCategorizedApps(context, components)

            // One entry per default category, holding the apps categorized into the folder of that name
            _drawers.value = DrawerCategories.categories.map { category ->
                val categoryName = category.label

                // The find picks the first folder whose name equals the category label, or null if
                // no app was sorted into that category.
                val drawer = categorizedApps.folders.find { it.name == categoryName }

                // Entries keep the order of DrawerCategories.categories, and a category with no
                // folder still appears, with its own label and an empty list, so its count is
                // zero.
                AddDrawerEntity(
                    label = drawer?.name ?: categoryName,
                    drawable = category.icon,
                    appsInDrawer = drawer?.apps?.toTileEntityList() ?: emptyList(),
                )

            }
        }
    }
}
