/*
 * Builds the item list for an app picker screen. Repository components become tiles sorted by
 * accent-insensitive label, and appItems interleaves them with letter headers. The screen pushes
 * its current list into selectedFlow; loadedApps turns that into a state, and categorizedApps
 * narrows it by the query. buildItems regroups a list with selected tiles on top, and
 * getSelectedTiles converts the selected tiles into TileEntity rows.
 */
package app.appselector

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.appselector.AppSelectorAdapter.AppSelectorItem
import app.di.appComponent
import app.launcher.toLauncherItem
import app.drawer.query.TileEntity
import app.tiles.TileType
import com.evbetro.common.data.databases.apps.AppComponentRepository
import com.evbetro.kotlintiles.categorizer.getCategorizedApps
import com.evbetro.kotlintiles.data.databases.tiles.migration.toTileEntityList
import com.evbetro.uicomponents.view.UsageTileView
import java.text.Normalizer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn

class AppSelectorViewModel(app: Application) : AndroidViewModel(app) {

    val iconManager = app.appComponent.iconManager

    private val appComponents = AppComponentRepository.getInstance(getApplication<Application>())

    /**
     * An unlimited buffer means sends never suspend, and receiveAsFlow hands each value to only
     * one collector.
     */
    val searchChannel = Channel<String?>(Channel.UNLIMITED)
    val searchFlow = searchChannel.receiveAsFlow()

    val query: MutableStateFlow<String?> = MutableStateFlow(null)
    val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isSearching: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val selectedFlow = MutableStateFlow<List<AppSelectorItem>>(emptyList())

    /**
     * The lazy delegate defers this combine until first access, because loadedApps is declared
     * below and is not yet assigned while this property would initialize.
     */
    val categorizedApps: StateFlow<AppSelectorState> by lazy {
        combine(query, loadedApps, isLoading) { query, loaded, loading ->
            if (loading || query.isNullOrEmpty() || loaded !is AppSelectorState.Loaded) {
                loaded
            } else {
                // Headers are dropped and a tile matches if any space-separated word of its label
                // starts with the query, ignoring case; for example, "ma" matches "Google Maps"
                // but not "Gmail".
                AppSelectorState.Loaded(
                    loaded.data.filterIsInstance<AppSelectorItem.AppTileViewEntity>().filter { app ->
                        // check if some word start with query string
                        app.label.lowercase().split(" ").any { it.startsWith(query.lowercase()) }
                    }
                )
            }
        }.flowOn(Dispatchers.Default).stateIn(viewModelScope, SharingStarted.Eagerly, AppSelectorState.Empty)
    }

    // While searching, headers are dropped and the tiles are shown as one list sorted by label.
    val loadedApps: StateFlow<AppSelectorState> = selectedFlow.combine(isSearching) { items, searching ->
        if (items.isNotEmpty()) {
            // sortedBy uses plain String order, which compares char codes, so this order can
            // differ from the case-insensitive order used by withSectionHeaders.
            if (searching) {
                AppSelectorState.Loaded(
                    items.filterIsInstance(AppSelectorItem.AppTileViewEntity::class.java).sortedBy { it.label }
                )
            } else {
                AppSelectorState.Loaded(items)
            }
        } else {
            AppSelectorState.Empty
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, AppSelectorState.Empty)

    /**
     * Each repository emission rebuilds every tile as an unselected, collapsed, classic-style app
     * tile, loading icons on the Default dispatcher.
     */
    private val appTiles = appComponents.observeAll().map { components ->
        components.map { component ->
            AppSelectorItem.AppTileViewEntity(
                component,
                component.label,
                iconManager.loadIcon(component.toLauncherItem()),
                false,
                TileType.APP,
                UsageTileView.Style.CLASSIC,
                null,
                false
            )
        }.sortedWith(NameComparator)
    }.flowOn(Dispatchers.Default).stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * The list is copied first because withSectionHeaders sorts its receiver in place.
     */
    val appItems = appTiles.map {
        it.toMutableList().withSectionHeaders()
    }.flowOn(Dispatchers.Default).stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Only reads the current snapshot of selectedFlow, so it reflects whatever list the screen
     * last pushed.
     */
    fun getSelectedTiles() = selectedFlow.value.filterIsInstance<AppSelectorItem.AppTileViewEntity>().filter { it.selected }.map { tile ->
            TileEntity(
                label = tile.appComponent.label,
                expanded = tile.expanded,
                type = tile.type,
                style = tile.style,
                componentName = tile.appComponent.componentName,
                packageName = tile.appComponent.packageName,
                intentUri = tile.intentUri,
                userHandle = tile.appComponent.userHandle,
            )
        }

    fun buildItems(list: ArrayList<AppSelectorItem>): ArrayList<AppSelectorItem> {
        // Works on a copy, so the caller's list is never modified.
        val items = list.toMutableList()
        // Keep only app tiles
        items.removeIf { it !is AppSelectorItem.AppTileViewEntity }

        // Take out any currently selected item.
        val selected = items.map { it as AppSelectorItem.AppTileViewEntity }.filter { it.selected }.toMutableList()
        items.removeIf { it is AppSelectorItem.AppTileViewEntity && it.selected }
        // Unselected tiles are re-sorted and given headers, while selected tiles keep their input
        // order; selected [Maps, Camera] yields "Selected", Maps, Camera, followed by the lettered
        // sections.
        val itemList: ArrayList<AppSelectorItem> = items.map { it as AppSelectorItem.AppTileViewEntity }
            .sortedWith { a, b -> a.label.compareTo(b.label, ignoreCase = true) }
            .toMutableList()
            .withSectionHeaders()

        if (selected.isNotEmpty()) {
            // The header goes at index 0 and the selected tiles at indices 1 to n, ahead of every
            // letter section.
            itemList.add(0, AppSelectorItem.SectionHeaderItem("Selected"))
            itemList.addAll(1, selected)
        }

        return itemList
    }

    fun MutableList<AppSelectorItem.AppTileViewEntity>.withSectionHeaders(): ArrayList<AppSelectorItem> {
        val out = ArrayList<AppSelectorItem>()
        // This replaces the NameComparator order with a case-insensitive label order on the
        // receiver itself.
        if (size > 1) sortWith { a, b -> a.label.compareTo(b.label, ignoreCase = true) }
        // Insert a header whenever the section letter changes; non-letters share the "*" section.
        var prevChar: Char? = null
        // mapIndexed is used only for its side effects. Labels "1Password", "camera", "Docs"
        // produce "*", 1Password, "C", camera, "D", Docs. Each run of non-letters shares one "*"
        // header, but a non-letter following letters starts a new one.
        map { it.label.sectionLetter() }.mapIndexed { index, char ->
            if (!Character.isLetter(char) && prevChar != '*') {
                out.add(AppSelectorItem.SectionHeaderItem("*"))
                prevChar = '*'
            } else if (Character.isLetter(char) && (prevChar == null || char != prevChar)) {
                out.add(AppSelectorItem.SectionHeaderItem(char.toString()))
                prevChar = char
            }
            out.add(this[index])
        }
        return out
    }

    /**
     * Empty is the initial value of every stateIn here and is also used when the screen's list is
     * empty.
     */
    sealed class AppSelectorState {
        class Loaded(val data: List<AppSelectorItem>): AppSelectorState()
        object Empty: AppSelectorState()
    }

    object NameComparator: Comparator<AppSelectorItem.AppTileViewEntity> {
        override fun compare(o1: AppSelectorItem.AppTileViewEntity, o2: AppSelectorItem.AppTileViewEntity): Int {
            // Lowercasing then NFD splits accented letters into base letter plus combining mark,
            // so "Éclair" compares as "e" followed by a mark and sorts before "Zoom".
            val s1 = Normalizer.normalize(o1.label.lowercase(), Normalizer.Form.NFD)
            val s2 = Normalizer.normalize(o2.label.lowercase(), Normalizer.Form.NFD)
            return s1.compareTo(s2)
        }
    }

    companion object {

        fun String.sectionLetter() : Char {
            // An empty label falls into the "*" section.
            return firstOrNull()?.uppercaseChar() ?: '*'
        }

        /**
         * Reads every component once, categorizes them, and returns the tiles of the folder whose
         * name equals name exactly, or an empty list if none does.
         */
        suspend fun loadDrawerTiles(viewModel: AppSelectorViewModel, name: String): List<TileEntity> {
            val app = viewModel.getApplication<Application>()
            val components = AppComponentRepository.getInstance(viewModel.getApplication<Application>()).getAllComponents()
            val appTiles = app.getCategorizedApps(components)
            val drawer = appTiles.folders.find { it.name == name }
            return drawer?.apps?.toTileEntityList() ?: emptyList()
        }
    }
}
