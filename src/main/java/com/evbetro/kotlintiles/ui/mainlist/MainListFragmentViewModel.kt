package com.evbetro.kotlintiles.ui.mainlist

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.evbetro.common.data.databases.apps.AppComponentRepository
import com.evbetro.common.data.settings.HorizontalAlignment
import com.evbetro.common.data.settings.VerticalAlignment
import com.evbetro.kotlintiles.R
import common.RatioApp
import di.Injector
import app.dock.DockItemViewEntity
import app.dock.DockViewState
import app.dragdrop.DragData
import drag.TileType
import dragdrop.AppRequest
import app.fenvovia.ShortcutRequest
import extensions.AppEntity
import app.icon.IconManager
import app.tiles.items.AppListItem
import items.DrawerItem
import app.tiles.items.ListItem
import app.tiles.items.TileExpandedItem
import app.tiles.items.TileModel
import java.time.Duration
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.mainlist.AlignmentPosition
import mapping.toTileEntity
import app.daltezo.DorneDexManager
import settings.ActionCache
import app.shortcuts.AppShortcut
import app.drawer.query.DrawerWithTiles
import app.drawer.query.TileEntity
import app.drawer.query.DrawerEntity
import app.drawer.query.TilesRepository
import tiles.toAppEntity
import app.usage.UsageLimitEntity
import app.usage.UsageStore
import usagetime.formatUsageTime
import flows.combine

/**
 * The tile store, the usage-limit store and the manager notified on refresh come through the
 * constructor; the other repositories are fetched from Injector for the same application.
 */
class MainListFragmentViewModel(
    application: Application,
    val tilesRepository: TilesRepository,
    val usageRepository: UsageStore,
    val dorneDexManager: DorneDexManager,
) : AndroidViewModel(application) {
    /**
     * Mirrors tileMetrics.isDrawerVisible through the collector started in init, so it reads false
     * until that flow first emits; it is written from an IO coroutine.
     */
    var drawerVisible = false

    val iconRepository = Injector.get(application).iconManager
    private val notificationRepository = Injector.get(application).notificationRepository
    private val shortcutRepository = Injector.get(application).shortcutRepository
    private val launchCountRepository = Injector.get(application).launchCountRepository
    private val usageTimeRepository = Injector.get(application).usageTimeRepository
    /**
     * Used by onTilesDropped to resolve a dropped app's component name into a stored app
     * component.
     */
    val appsDatabase = AppComponentRepository.instance(application)

    val tileMetrics = ActionCache(application)
    /**
     * Divided by tileCount in collapsedTileCellHeight; it starts at 0 and no method in this class
     * writes it.
     */
    val latestTileCount = MutableStateFlow(0)

    val sizeFlow = MutableStateFlow(Pair(0f, 0f))
    /**
     * The same MutableStateFlow object as sizeFlow, so a value written through either name is seen
     * through both.
     */
    val tilePositionFlow = sizeFlow
    var cellAlignment = AlignmentPosition.CENTER
    var verticalAlignmentState = AlignmentPosition.CENTER
    var horizontalAlignmentState = HorizontalAlignment.LEFT

    /**
     * Nine combinations of vertical and horizontal placement, named V_<vertical>_H_<horizontal>;
     * toCellAlignment maps the two separate settings onto one value.
     */
    enum class CellAlignment {
        V_TOP_H_LEFT,
        V_TOP_H_CENTER,
        V_TOP_H_RIGHT,
        V_CENTER_H_LEFT,
        V_CENTER_H_CENTER,
        V_CENTER_H_RIGHT,
        V_BOTTOM_H_LEFT,
        V_BOTTOM_H_CENTER,
        V_BOTTOM_H_RIGHT
    }

    var horizontalAlignmentFlow = HorizontalAlignment.LEFT

    var currentCellAlignment = CellAlignment.V_TOP_H_LEFT

    /**
     * Used as the column count both for the collapsed cell height and for how many dock tiles are
     * shown.
     */
    val tileCount = tileMetrics.tileCount

    /**
     * Default capacity is a rendezvous, so a send suspends until a collector of scrollTargetFlow
     * takes the value; each value reaches only one collector.
     */
    private val scrollTargetChannel = Channel<ScrollTarget>()
    val scrollTargetFlow = scrollTargetChannel.receiveAsFlow()

    val horizontalPadding =
        application.resources.getDimensionPixelSize(R.dimen.tileHorizontalPadding)
    /**
     * Worked example for collapsedTileCellHeight: width 1000, 4 columns, horizontalPadding 10,
     * verticalPadding 8 gives cellWidth 250, then (250 - 20) * 1.47 + 16 = 354.1, truncated to
     * 354. Non-positive results are dropped, repeated heights are suppressed, and 0 is reported
     * until a positive value arrives.
     */
    val verticalPadding =
        application.resources.getDimensionPixelSize(R.dimen.tileVerticalPadding)

    // Height of a collapsed tile derived from the cell width (total width / column count)
    val collapsedTileCellHeight = combine(tileCount, latestTileCount) { columns, width ->
        val cellWidth = width / columns
        ((cellWidth - horizontalPadding * 2) * 1.47f + verticalPadding * 2).toInt()
    }
        .filter { it > 0 }
        .distinctUntilChanged()
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    // Only drawers are listed while a drawer is being dragged
    val showOnlyDrawers: Flow<Boolean> = combine(
        (application.applicationContext as RatioApp).dragState.isDragging,
        (application.applicationContext as RatioApp).dragState.dragData,
    ) { isDragging, dragData ->
        isDragging && dragData?.type == TileType.DRAWER
    }
        .onStart { emit(false) }
        .flowOn(Dispatchers.IO)

    val tileCountState = MutableStateFlow<List<DrawerWithTiles>>(emptyList())
    /**
     * Only the emission matters: drawersFlow discards these values. Writing a new list into
     * usageFlow or limitsFlow re-emits the latest drawers after 100 ms without further writes.
     * Writing a list equal to the current one emits nothing, because StateFlow ignores equal
     * values.
     */
    val usageFlow = MutableStateFlow<List<DrawerWithTiles>>(emptyList())
    val limitsFlow = MutableStateFlow<List<DrawerWithTiles>?>(null)
    /**
     * Plays the same trigger role for dockFlow, with the same 100 ms debounce; its value is
     * ignored there.
     */
    val dragFlow = MutableStateFlow<List<DrawerWithTiles>>(emptyList())

    /**
     * Passes the DAO's drawers through unchanged; the two debounced sources only force a fresh
     * emission. combine waits until all three have a value, which the StateFlows supply at once.
     */
    private val drawersFlow = combine(
        tilesRepository.tilesDao.observeDrawersWithTiles(),
        usageFlow.debounce(100L),
        limitsFlow.debounce(100L),
    ) { drawers, _, _ ->
        drawers
    }.flowOn(Dispatchers.IO)

    /**
     * Rebuilds the whole adapter list whenever any of the nine sources emits. localDrawables is
     * ignored by value, so an icon change only triggers a rebuild in which toListItem reloads
     * icons. launchCounts is handed to toAdapterList's usages parameter. Equal lists are dropped,
     * and the state starts as an empty list.
     */
    val listItemsState = combine(
        showOnlyDrawers,
        tileMetrics.showUsage,
        iconRepository.localDrawables,
        notificationRepository.notifiedPackages,
        shortcutRepository.shortcuts,
        usageTimeRepository.usageTimes,
        launchCountRepository.launchCounts,
        drawersFlow,
        usageRepository.observeUsageLimits(),
    ) { onlyDrawers, showUsage, _, notifiedPackages, shortcuts, usageTimes, launchCounts, drawers, usageLimits ->
        toAdapterList(
            usageLimits,
            drawers,
            showUsage,
            shortcuts,
            notifiedPackages,
            launchCounts,
            usageTimes,
            onlyDrawers
        )
    }
        .flowOn(Dispatchers.IO)
        .distinctUntilChanged()
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Stays null until setDockWidth runs; dockFlow filters nulls, so the dock stays at its empty
     * initial state until a width is known.
     */
    val dockWidthState = MutableStateFlow<Int?>(null)

    /**
     * Maps each VerticalAlignment setting one-to-one onto AlignmentPosition, reporting CENTER
     * before the setting is read.
     */
    val verticalAlignment = tileMetrics.verticalAlignment
        .map {
            when (it) {
                VerticalAlignment.TOP -> AlignmentPosition.TOP
                VerticalAlignment.CENTER -> AlignmentPosition.CENTER
                VerticalAlignment.BOTTOM -> AlignmentPosition.BOTTOM
            }
        }
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), AlignmentPosition.CENTER)

    val horizontalAlignment = tileMetrics.horizontalAlignment
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), HorizontalAlignment.LEFT)

    /**
     * UNLIMITED capacity, so sends never suspend; each event is delivered to one collector of
     * dragEventsFlow.
     */
    private val dragEvents = Channel<Int>(Channel.UNLIMITED)
    val dragEventsFlow = dragEvents.receiveAsFlow()

    /**
     * Runs for the whole life of viewModelScope, unlike the WhileSubscribed flows, so
     * drawerVisible keeps updating without UI collectors.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            tileMetrics.isDrawerVisible.collect { drawerVisible = it }
        }
    }

    val selectedTiles = MutableStateFlow<List<TileEntity>>(emptyList())
    val pendingScrolls = ArrayList<Int>()

    /**
     * Rebuilds the dock when any source emits. Icons and dragFlow act only as triggers, tileCount
     * becomes the column count, and notifiedPackages is passed as selectedPackages. The tiles are
     * copied into a new ArrayList before conversion.
     */
    val dockFlow = combine(
        iconRepository.localDrawables,
        dragFlow.debounce(100L),
        tilesRepository.tilesDao.observeDockTiles(),
        tileMetrics.tileCount,
        notificationRepository.notifiedPackages,
        usageTimeRepository.usageTimes,
        usageRepository.observeUsageLimits(),
        launchCountRepository.launchCounts,
        dockWidthState.filterNotNull(),
    ) { _, _, dockTiles, columns, notifiedPackages, usageTimes, usageLimits, launchCounts, dockWidth ->
        toDockItems(
            iconRepository,
            ArrayList(dockTiles),
            launchCounts,
            usageTimes,
            usageLimits,
            columns,
            notifiedPackages,
            dockWidth
        )
    }
        .flowOn(Dispatchers.IO)
        .map { DockViewState(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), DockViewState(emptyList()))

    /**
     * Holds up to 10 unread events; a further send suspends. updateTileOrder sends here when an
     * insert finds no room.
     */
    private val scrollEvents = Channel<Int>(10)
    val scrollEventsFlow = scrollEvents.receiveAsFlow()

    /**
     * With no target, the drawer is moved to its own stored position, or 0 if unset. Otherwise the
     * target drawer must exist (the !! throws if getDrawer returns null). Example: target at
     * position 3 with placeAfter gives 4, and without it gives 3.
     */
    suspend fun moveDrawer(drawer: DrawerEntity, targetDrawerId: Int?, placeAfter: Boolean) {
        if (targetDrawerId == null) {
            tilesRepository.moveDrawer(drawer, drawer.position ?: 0)
            return
        }
        val targetDrawer = tilesRepository.tilesDao.getDrawer(targetDrawerId)!!
        val position = targetDrawer.position ?: 0
        tilesRepository.moveDrawer(drawer, if (placeAfter) position + 1 else position)
    }

    /**
     * Computed before removal from the tiles' own drawerId fields; an empty list counts as already
     * in the drawer.
     */
    suspend fun moveTilesToDrawer(
        tiles: List<TileEntity>,
        targetTileId: Int?,
        drawerId: Int,
        placeAfter: Boolean,
    ) {
        val alreadyInDrawer = tiles.all { it.drawerId == drawerId }
        tilesRepository.removeTiles(tiles)
        // The target is looked up after the moved tiles were removed; a target that is not found
        // gives position 0, as does a null targetTileId.
        if (targetTileId == null) {
            tilesRepository.insertTiles(drawerId, 0, tiles)
        } else {
            val targetTile = tilesRepository.tilesDao.getTilesInDrawer(drawerId)
                .firstOrNull { it.id == targetTileId }
            val position = targetTile?.position ?: 0
            tilesRepository.insertTiles(drawerId, if (placeAfter) position + 1 else position, tiles)
        }
        val drawer = tilesRepository.tilesDao.getDrawer(drawerId) ?: return
        // For an open drawer, reordering tiles inside it saves the drawer closed, while tiles
        // arriving from elsewhere trigger refreshDrawer.
        if (drawer.open) {
            if (alreadyInDrawer) {
                tilesRepository.updateDrawer(drawer.copy(open = false))
            } else {
                tilesRepository.refreshDrawer(drawerId)
            }
        }
    }

    /**
     * Builds new tiles with the first two constructor fields set to null and all other fields
     * copied. Originals are removed only if insertTilesIfRoom returns non-null; otherwise a fixed
     * int is sent to scrollEvents and the data is left as it was.
     */
    private suspend fun updateTileOrder(scrollIndex: Int, data: List<TileEntity>) {
        val newTiles = data.map {
            TileEntity(
                null,
                null,
                it.label,
                it.expanded,
                it.position,
                it.appearance,
                it.style,
                it.isHidden,
                it.color,
                it.packageName,
                it.componentName,
                it.shortcutId
            )
        }
        var position = tileMetrics.tileCount.first()
        // Example: tileCount 4 and two tiles that belong to no drawer give position 6; if any tile
        // has a drawer, the position stays 4.
        if (data.all { it.drawerId == null }) {
            position += data.size
        }
        val result = tilesRepository.insertTilesIfRoom(scrollIndex, position, newTiles)
        if (result == null) {
            scrollEvents.send(2131888058)
        } else {
            tilesRepository.removeTiles(data)
        }
    }

    /**
     * Emits one DrawerItem per drawer. Its tiles follow, sorted by position, only when the drawer
     * is expanded and drag mode is not limited to drawers.
     */
    private suspend fun toAdapterList(
        usageLimits: List<UsageLimitEntity>,
        drawers: List<DrawerWithTiles>,
        showUsage: Boolean,
        shortcuts: Map<String, List<AppShortcut>>,
        notificationPackages: Set<String>,
        usages: Map<String, Int>,
        usageTimes: Map<String, Duration>,
        showOnlyDrawers: Boolean,
    ): ArrayList<ListItem> {
        Log.d("MainListFragmentViewMod", "toAdapterList size: " + drawers.size)
        // Only an initial capacity; the list grows past it when drawers hold more than ten tiles.
        val items = ArrayList<ListItem>(drawers.size * 10)
        for (drawerWithTiles in drawers) {
            val tiles = drawerWithTiles.tiles
            // Counts are summed once per distinct package, so tiles a, a and b with counts a=3 and
            // b=2 give 5, not 8; missing packages add 0.
            val usageCount = tiles.map { it.packageName }.distinct()
                .map { usages.getOrDefault(it, 0) }
                .sum()
            val usageTime = tiles.map { it.packageName }.distinct()
                .map { usageTimes.getOrDefault(it, Duration.ZERO) }
                .fold(Duration.ZERO) { total, duration -> total.plus(duration) }
            items.add(
                DrawerItem(usageCount, usageTime, showUsage, drawerWithTiles.drawerEntity, tiles.isEmpty())
            )
            if (!drawerWithTiles.drawerEntity.expanded || showOnlyDrawers) {
                continue
            }
            val tileItems = tiles.sortedBy { it.position }.mapNotNull { tile ->
                val limit = usageLimits.firstOrNull { it.packageName == tile.packageName }
                toListItem(
                    tile,
                    limit,
                    shortcuts,
                    notificationPackages,
                    drawerWithTiles.drawerEntity.usageLimitsEnabled,
                    usages,
                    usageTimes
                )
            }
            items.addAll(tileItems)
        }
        return items
    }

    /**
     * Shows at most columns tiles. Example for the cell width: dockWidth 1080, a dimension of 40
     * and 5 columns give (1080 - 80) / 5 = 200 pixels, rounded to the nearest int.
     */
    private suspend fun toDockItems(
        iconManager: IconManager,
        tiles: ArrayList<TileEntity>,
        launchCounts: Map<String, Int>,
        usageTimes: Map<String, Duration>,
        usageLimits: List<UsageLimitEntity>,
        columns: Int,
        selectedPackages: Set<String>,
        dockWidth: Int,
    ): List<DockItemViewEntity> {
        // fullRow is passed negated into each item, so only a five-column dock sets that flag to
        // false.
        val fullRow = columns == 5
        val cellWidth =
            (dockWidth - 2 * getApplication<Application>().resources.getDimension(2131165564)) / columns
        val items = tiles.take(columns).map { tile ->
            val hasLaunches = launchCounts.getOrDefault(tile.packageName, 0) > 0
            formatUsageTime(usageTimes[tile.packageName] ?: Duration.ZERO)
            val usageTime = usageTimes[tile.packageName] ?: Duration.ZERO
            // A missing limit becomes a limit of -1, which the scale check below treats as no
            // limit.
            val usageLimit = usageLimits.firstOrNull { it.packageName == tile.packageName }
                ?: UsageLimitEntity(tile.packageName, -1)
            // Every dock tile must convert to an app entity; requireNotNull throws
            // IllegalArgumentException otherwise.
            val appEntity = requireNotNull(tile.toAppEntity())
            val drawable = iconManager.loadIcon(appEntity)
            DockItemViewEntity(
                hasLaunches,
                drawable,
                !fullRow,
                usageTime,
                usageLimit,
                tile,
                tile.packageName in selectedPackages,
                0.43f,
                cellWidth.roundToInt()
            )
        }
        // Without any usage time or usage limit the icons are drawn larger
        if (items.any { it.usageTime.toMinutes().toInt() != 0 }) {
            return items
        }
        // toMinutes truncates, so usage under one minute counts as none; only when no item has a
        // whole minute of usage and none has a real limit is every icon scaled to 0.5 instead of
        // 0.43. An empty dock returns an empty list.
        if (items.any { it.usageLimit.limit != -1 }) {
            return items
        }
        return items.map { it.copy(iconScale = 0.5f) }
    }

    /**
     * Returns true for an empty list, and an expanded drawer with no tiles still counts as
     * collapsed.
     */
    fun allDrawersCollapsed(drawers: List<DrawerWithTiles>): Boolean =
        drawers.none { it.drawerEntity.expanded && it.tiles.isNotEmpty() }

    /**
     * Compares ids only, so two different instances with the same id match.
     */
    fun containsTile(tiles: List<TileEntity>, tile: TileEntity): Boolean =
        tiles.any { it.id == tile.id }

    /**
     * A pure mapping; both when expressions cover every enum value, so no default branch exists.
     */
    fun toCellAlignment(
        verticalAlignment: AlignmentPosition,
        horizontalAlignment: HorizontalAlignment,
    ): CellAlignment {
        return when (verticalAlignment) {
            AlignmentPosition.TOP -> {
                when (horizontalAlignment) {
                    HorizontalAlignment.LEFT -> CellAlignment.V_TOP_H_LEFT
                    HorizontalAlignment.CENTER -> CellAlignment.V_TOP_H_CENTER
                    HorizontalAlignment.RIGHT -> CellAlignment.V_TOP_H_RIGHT
                }
            }
            AlignmentPosition.CENTER -> {
                when (horizontalAlignment) {
                    HorizontalAlignment.LEFT -> CellAlignment.V_CENTER_H_LEFT
                    HorizontalAlignment.CENTER -> CellAlignment.V_CENTER_H_CENTER
                    HorizontalAlignment.RIGHT -> CellAlignment.V_CENTER_H_RIGHT
                }
            }
            AlignmentPosition.BOTTOM -> {
                when (horizontalAlignment) {
                    HorizontalAlignment.LEFT -> CellAlignment.V_BOTTOM_H_LEFT
                    HorizontalAlignment.CENTER -> CellAlignment.V_BOTTOM_H_CENTER
                    HorizontalAlignment.RIGHT -> CellAlignment.V_BOTTOM_H_RIGHT
                }
            }
        }
    }

    fun refresh() {
        // Runs on viewModelScope's default main dispatcher and is cancelled if the ViewModel is
        // cleared first.
        viewModelScope.launch {
            dorneDexManager.onMainListShown()
        }
    }

    /**
     * Shortcut drops pass their tile list straight through; app drops must carry an AppEntity.App,
     * since the cast runs on the calling thread before any coroutine starts. Any other DragData is
     * ignored.
     */
    fun onTilesDropped(data: DragData, scrollIndex: Int) {
        when (data) {
            is ShortcutRequest -> {
                viewModelScope.launch(Dispatchers.IO) {
                    updateTileOrder(scrollIndex, data.data)
                }
            }
            is AppRequest -> {
                val appData = data.data as AppEntity.App
                viewModelScope.launch(Dispatchers.IO) {
                    val app = appsDatabase.getAppComponent(appData.componentName)
                    val tiles = listOf(app.toTileEntity())
                    updateTileOrder(scrollIndex, tiles)
                }
            }
        }
    }

    fun setDockWidth(dockWidth: Int) {
        Log.d(
            "MainListFragmentViewMod",
            "setDockWidth() called with: dockWidth = $dockWidth"
        )
        // The first call unblocks dockFlow; setting the same width again emits nothing, because
        // StateFlow drops equal values.
        dockWidthState.value = dockWidth
    }

    /**
     * The map passed as expanded supplies shortcuts, and the map passed as usageLimits supplies
     * usage durations; both are read by packageName.
     */
    suspend fun toListItem(
        tile: TileEntity,
        limit: UsageLimitEntity?,
        expanded: Map<String, List<AppShortcut>>,
        notificationPackages: Set<String>,
        usageLimitsEnabled: Boolean,
        usages: Map<String, Int>,
        usageLimits: Map<String, Duration>,
    ): ListItem {
        val appEntity = requireNotNull(tile.toAppEntity())
        val app = iconRepository.loadIcon(appEntity)

        // Notification dots are hidden in drawers that have usage limits enabled.
        val showNotificationDot = !usageLimitsEnabled && tile.packageName in notificationPackages
        val usageCount = usages.getOrDefault(tile.packageName, 0)
        // Durations become whole minutes, so 90 seconds gives 1 and a missing package gives 0.
        val usageLimit = usageLimits[tile.packageName]?.toMinutes()?.toInt() ?: 0
        val usageLimitEntity = limit ?: UsageLimitEntity(tile.packageName, -1)
        val appModel = TileModel(
            tile.label,
            tile.style,
            app,
            showNotificationDot,
            usageCount,
            usageLimit,
            usageLimitEntity
        )

        // Expanded tiles carry their app's shortcuts, or an empty list if none are known;
        // collapsed tiles become an AppListItem with a fixed 1.
        return if (tile.expanded) {
            val shortcuts = expanded[tile.packageName] ?: emptyList()
            TileExpandedItem(tile, appModel, shortcuts)
        } else {
            AppListItem(tile, appModel, 1)
        }
    }

    companion object

    /**
     * Wraps one position so it can be sent through scrollTargetChannel.
     */
    data class ScrollTarget(
        val latestTilePositionInDrawer: Int
    )
}
