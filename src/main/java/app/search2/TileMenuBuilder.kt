/*
 * Builds and shows an action menu anchored on a search tile. The entity at the position, cast to
 * an app entry, gives Hide and Dock items, then a usage item unless the app is this package
 * itself, then Dashboard. An app-info item goes first when the notification dot shows. Each item's
 * action is a separate action object holding the adapter and the app, so nothing runs until the
 * user picks an item.
 */
package app.search2

import androidx.core.content.ContextCompat
import app.ui.binding.TileItemBinding
import app.launcher.LauncherItem
import app.ui.spotlight.ActionItem
import app.ui.spotlight.ActionMenuBuilder
import app.mainlist.drawer.createAppInfoItem
import app.dragdrop2.tileUsageLabel

class TileMenuBuilder(
    private val adapter: SearchTilesAdapter,
    private val binding: TileItemBinding
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // A position outside currentList shows no menu.
        val entity = adapter.currentList.getOrNull(position) ?: return

        binding.root.apply {
            // The cast requires every tile to hold an app entry; any other entity throws
            // ClassCastException here.
            val appEntity = entity.appEntity as LauncherItem.AppEntry

            val list = mutableListOf(
                    ActionItem(
                            context.getString(R.string.search_overlay_menu_option_hide),
                            ContextCompat.getDrawable(context, R.drawable.hide_white_24px),
                            HideAppAction(adapter, appEntity))
                    ,
                    ActionItem(
                            context.getString(R.string.search_overlay_menu_option_dock),
                            ContextCompat.getDrawable(context, R.drawable.vertical_align_bottom_white_24px),
                            DockAction(adapter, appEntity)
                    ),
            )

            // Usage goals are not offered for this app's own entries
            if (context.packageName != appEntity.componentName.packageName) {
                list.add(ActionItem(context.tileUsageLabel(entity), ContextCompat.getDrawable(context, R.drawable.ic_launch_white_24px), TalleTiaAction(adapter, appEntity)))
            }

            list.add(ActionItem(
                    context.getString(R.string.search_overlay_menu_option_dashboard),
                    ContextCompat.getDrawable(context, R.drawable.dashboard_customize_white_24px),
                    DashboardAction(entity.locked, adapter, binding, entity, appEntity)
            ))

            if (entity.showNotificationDot) {
                // Inserting at index 0 gives the order App info, Hide, Dock, usage, Dashboard, or
                // four items when the usage item is skipped.
                list.add(0, createAppInfoItem(context, appEntity.componentName))
            }

            ActionMenuBuilder(context).apply {
                anchorView = binding.root
                holeRectRadius = binding.root.context.resources.getDimension(R.dimen.search_overlay_app_icon_size)
                items = list
                show()
            }
        }
    }
}
