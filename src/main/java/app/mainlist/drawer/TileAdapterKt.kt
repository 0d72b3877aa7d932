/*
 * Helpers for the drawer's tile list: refreshing one tile through the repository, toggling a
 * multi-selection of tiles, dragging that selection and wiring a holder's click, long-click and
 * drag-gesture handlers. The selection is a caller-owned ArrayList<TileEntity> paired with a
 * MutableStateFlow<Int> that bindSelection keeps equal to the list's size. bindListeners hands the
 * same list and flow to every handler it installs, so clicks, long clicks and drags all act on one
 * shared selection.
 */
package app.mainlist.drawer

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import app.bindings2.getAppComponent
import app.dragdrop.DragDropManager
import app.dragpayload.ShortcutRequest
import app.flow.firstValue
import app.insets.AppComponentProvider
import app.mainlist.viewholder.TileViewHolder
import app.mainlist.viewholder.doOnDragGesture
import app.model4.AppListItem
import app.notification5.NotificationAction
import app.notification5.NotificationActionsManager
import app.daltezo.DorneDexManager
import app.ui.listeners.AppEditScreenManager
import app.ui.spotlight.ActionItem
import app.util.selectionDrawableRes
import app.util.singletonListOf
import app.drawer.query.TileEntity
import app.drawer.query.TilesRepository
import cl.g0_2
import com.evbetro.common.managers.theme.ThemeManager
import com.evbetro.uicomponents.view.BlurTileView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import brarinex.DragController

/**
 * Offers the item's tile as a one-element list to addTilesToDrawer, with Int.MAX_VALUE and the
 * current tileCount preference as the first two arguments. RefreshTilesBlock runs only when that
 * call returns null, and then always on the main dispatcher.
 */
suspend fun refreshTiles(
    item: AppListItem,
    context: Context,
    tilesRepository: TilesRepository
) {
    val singleTile = item.tile.singletonListOf()
    val countTile: Int = getAppComponent(context).preferences().tileCount.firstValue()
    if(tilesRepository.addTilesToDrawer(Int.MAX_VALUE, countTile, singleTile) == null) {
        withContext(Dispatchers.Main) {
            RefreshTilesBlock(context)
        }
    }
}

/**
 * The StartDragAction is built first but invoked only if startDrag returns true, so a refused drag
 * leaves dragFlow and the count untouched. The application context must implement
 * AppComponentProvider, or the cast throws ClassCastException.
 */
internal fun tryStartDrag(
    view: View,
    tiles: ArrayList<TileEntity>,
    dragFlow: g0_2<Any>,
    selectedCount: MutableStateFlow<Int>
) {
    val request = ShortcutRequest.fromTiles(tiles)

    val dragManager: DragDropManager =
        (view.context.applicationContext as AppComponentProvider).dragDropManager()

    val beginDrag =
        StartDragAction(
            dragFlow,
            tiles,
            selectedCount
        )

    if (dragManager.startDrag(view, request, 0)) {
        beginDrag()
    }
}

/**
 * A null tile is never contained. A tile with an id is matched by id alone, so id 7 matches any
 * entry with id 7 even if other fields differ. A tile with a null id is matched only through
 * equals.
 */
internal fun containsTile(
    list: ArrayList<TileEntity>,
    tile: TileEntity?
): Boolean {
    if (tile == null) return false

    return tile.id?.let { id -> list.any { it.id == id } } ?: list.any { it == tile }
}

/**
 * Toggles the item's tile in the selection, then checks membership again to set or clear the
 * selection foreground on the bg_tile view. A null tile adds nothing and clears the foreground.
 * The count is written last, so selecting a third tile moves it from 2 to 3.
 */
internal fun bindSelection(
    count: MutableStateFlow<Int>,
    list: ArrayList<TileEntity>,
    holder: TileViewHolder,
    item: AppListItem
) {
    val tile = item.tile

    if (containsTile(list, tile)) {
        list.remove(tile)
    } else {
        tile?.let(list::add)
    }

    val isSelected = containsTile(list, item.tile)

    val themeManager =
        ThemeManager.getInstance(holder.itemView.context)

    val shape = holder.itemView
        .findViewById<com.evbetro.uicomponents.view.BlurTileView>(R.id.bg_tile)

    val foreground =
        if (isSelected) {
            ResourcesCompat.getDrawable(
                holder.itemView.resources,
                themeManager.selectionDrawableRes(),
                null
            )
        } else {
            null
        }

    shape.foreground = foreground

    count.value = list.size
}

/**
 * The action runs only when the entry is tapped and sends just the component's package name, not
 * its class.
 */
internal fun createAppInfoItem(
    context: Context,
    componentName: ComponentName
): ActionItem {

    return ActionItem(
        context.getString(R.string.tap_show_app_info),
        ContextCompat.getDrawable(
            context,
            R.drawable.icon_info_circle
        ),
        {
            NotificationActionsManager.dispatch(
                NotificationAction.ShowAppInfo(componentName.packageName)
            )
        }
    )
}

/**
 * Installs click, long-click and drag-gesture handlers that all share selectedTiles and
 * selectedItemsCount. tileItem is passed on as a function, so each handler reads the item when it
 * calls it rather than at binding time.
 */
internal fun bindListeners(
    holder: TileViewHolder,
    appEditScreenManager: AppEditScreenManager,
    getIcon: ActivityResultLauncher<Intent>,
    dragFlow: g0_2<Any>,
    tileItem: () -> AppListItem?,
    selectedTiles: ArrayList<TileEntity>,
    selectedItemsCount: MutableStateFlow<Int>,
    tilesRepository: TilesRepository,
    dorneDexManager: DorneDexManager,
    viewScope: androidx.lifecycle.LifecycleCoroutineScopeImpl,
    brariNexManager: DragController,
    fragmentManager: FragmentManager,
    makeAppAsNotNew: (TileEntity) -> Unit
) {
    val clickListener =
        TileClickListener(
            viewScope,
            tileItem,
            selectedTiles,
            brariNexManager,
            fragmentManager,
            holder,
            makeAppAsNotNew,
            selectedItemsCount
        )

    holder.itemView.setOnClickListener(clickListener)

    holder.itemView.setOnLongClickListener(
        TileLongClickListener(
            tileItem,
            selectedTiles,
            viewScope,
            holder,
            dragFlow,
            selectedItemsCount,
            dorneDexManager,
            appEditScreenManager,
            getIcon,
            tilesRepository,
            fragmentManager
        )
    )

    val view = holder.itemView

    // The gesture event is ignored: every drag gesture tries to drag the whole current selection
    // list.
    view.doOnDragGesture { event ->
        tryStartDrag(
            view,
            selectedTiles,
            dragFlow,
            selectedItemsCount
        )
    }

}
