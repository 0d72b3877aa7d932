/*
 * Shows the long-press action menu for a drawer tile. It reports the TileLongPress onboarding step
 * and raises ReadySignal first. Then it builds an ordered list of ActionItem entries from the
 * tile's state and hands it to ActionMenuBuilder, anchored on the tile's BlurTileView. Each
 * entry's action object gets only what it needs, such as the repository, the view scope or the
 * shared selection list and count. None of these actions runs until its entry is tapped.
 */
package app.mainlist.drawer

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import app.dragdrop2.TileUsageLabel
import app.flow.firstValue
import app.mainlist.viewholder.TileViewHolder
import app.model4.AppListItem
import app.daltezo.DorneDexManager
import app.postonboardingsteps.OnBoardingStep
import app.drawer.query.TileEntity
import app.drawer.query.TilesRepository
import app.ui.listeners.AppEditScreenManager
import app.ui.spotlight.ActionItem
import app.ui.spotlight.ActionMenuBuilder
import app.ready.ReadySignal
import com.evbetro.common.data.databases.apps.AppComponentRepository
import com.evbetro.uicomponents.view.BlurTileView
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

suspend fun tileMenuSuspend(
    onboardingManager: DorneDexManager,
    itemHolder: TileViewHolder,
    tile: AppListItem,
    editScreenManager: AppEditScreenManager,
    intentLauncher: ActivityResultLauncher<Intent>,
    selectedTiles: ArrayList<TileEntity>,
    selectedCount: MutableStateFlow<Int>,
    tilesRepository: TilesRepository,
    viewScope: LifecycleCoroutineScopeImpl,
    fragmentManager: FragmentManager
) {

    onboardingManager.currentStep.emit(OnBoardingStep.TileLongPress)

    // When the onboarding overlay is showing, a 100 ms pause comes before the ready signal;
    // otherwise the signal follows at once.
    val quitting = onboardingManager.isOverlayShown.firstValue()
    if (quitting) delay(100L)

    ReadySignal.signal()

    val tileView = itemHolder.itemView.findViewById<BlurTileView>(R.id.bg_tile)

    // Build Action Menu
    val actions = mutableListOf<ActionItem>()

    val actionRemove = itemHolder.itemView.context.getString(R.string.tap_action_item_remove)
    actions.add(
        ActionItem(
            actionRemove,
            ContextCompat.getDrawable(
                itemHolder.itemView.context,
                R.drawable.icon_list_remove
            ),
            TileMenuLaunchAction(
                tile,
                viewScope,
                tilesRepository
            )
        )
    )

    // Change Icon
    val changeIcon = itemHolder.itemView.context.getString(R.string.action_change_app_icon)
    actions.add(
        ActionItem(
            changeIcon,
            ContextCompat.getDrawable(
                itemHolder.itemView.context,
                R.drawable.icon_paint
            ),
            TileIconLaunchAction(
                viewScope,
                tile,
                itemHolder.itemView,
                tilesRepository
            )
        )
    )

    // Change Position
    val changePosition = itemHolder.itemView.context.getString(R.string.tap_change_position)
    actions.add(
        ActionItem(
            changePosition,
            ContextCompat.getDrawable(
                itemHolder.itemView.context,
                R.drawable.icon_arrows
            ),
            TileListUpdateAction(
                selectedCount,
                selectedTiles,
                itemHolder,
                tile
            )
        )
    )

    // App Usage Stats
    if (itemHolder.itemView.context.packageName != tile.tile.packageName) {
        val usageText = TileUsageLabel.getLabel(
            itemHolder.itemView.context,
            tileView.tileView
        )

        actions.add(
            ActionItem(
                usageText,
                ContextCompat.getDrawable(
                    itemHolder.itemView.context,
                    R.drawable.toolbar_icon_usage_white_24dp
                ),
                TileTapAction(
                    tile,
                    tileView,
                    itemHolder.itemView,
                    fragmentManager
                )
            )
        )
    }

    // Open App
    val openApp = itemHolder.itemView.context.getString(R.string.action_open_app)
    actions.add(
        ActionItem(
            openApp,
            ContextCompat.getDrawable(
                itemHolder.itemView.context,
                R.drawable.icon_search_heart
            ),
            TileOpenAction(
                tile,
                tileView,
                itemHolder.itemView,
                editScreenManager,
                intentLauncher
            )
        )
    )

    val drawerId = tile.tile.id
    // Despite its name, packageName holds the tile's componentName, which is what the hide and
    // app-info entries use.
    val packageName = tile.tile.componentName

    // A tile without an id gets a hide entry inserted at index 1, just after Remove. Its
    // componentName must then be non-null, or the !! throws before any menu appears. Tapping the
    // entry launches the hidden-state update in viewScope.
    if (drawerId == null) {
        val context = itemHolder.itemView.context
        val hiddenComponent = packageName!!

        val addAppToHiddenDrawer =
            context.getString(R.string.action_item_add_app_to_hidden)

        val icon = ContextCompat.getDrawable(
            context,
            R.drawable.tap_icon_hide
        )

        actions.add(
            1,
            ActionItem(addAppToHiddenDrawer, icon) {
                val repo = AppComponentRepository.getInstance(context)
                viewScope.launch {
                    repo.updateHiddenState(hiddenComponent, true)
                }
            }
        )
    }

    // App info goes to index 0 only when rangeMax is positive and a component is known. It is
    // inserted after the hide entry, so a tile that qualifies for both gets this order: App info,
    // Remove, Hide, Change icon, Change position, usage if present, then Open app.
    if (tile.model.rangeMax > 0 && packageName != null) {
        actions.add(
            0,
            createAppInfoItem(
                itemHolder.itemView.context,
                packageName
            )
        )
    }

    // The menu is offset by the elevation_4dp dimension in pixels and reuses the onboarding
    // manager's highlighted rectangle. tileView!! requires a bg_tile view in the item.
    val actionsMenu = ActionMenuBuilder.build(itemHolder.itemView.context) {
        anchorView = tileView!!
        offset = itemHolder.itemView.context.resources.getDimension(R.dimen.elevation_4dp)
        highlightRect = onboardingManager.highlightedRect
        radius = 32f
        items = actions
    }

    actionsMenu.show()
}
