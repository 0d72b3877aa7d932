/*
 * Handles a long press on a dock item. While a selection exists, the press either drags the whole
 * selection or toggles the pressed tile. Otherwise it builds a popup menu anchored on the item's
 * root view, with entries that depend on whether the tile is an app or a web shortcut. For apps,
 * the usage and info entries go through SecurityPrompts.checkSecure with the lock flag and a
 * Runnable from this package. The fingerprint animation plays first when the item is locked.
 */
package app.dock

import android.util.Log
import androidx.core.content.ContextCompat
import app.dragdrop2.tileUsageLabel
import app.login.ActionLambda
import app.ui.binding.DockBinding
import app.ui.spotlight.ActionItem
import app.ui.spotlight.ActionMenuBuilder
import com.evbetro.uicomponents.old.customviews.ThemeableLottieView
import menuitems.createAppInfoItem
import security.SecurityPrompts
import app.tiles.TileType

class DockLongClickHandler(
    private val adapter: DockAdapter,
    private val binding: DockBinding
) : (Int) -> Boolean {
    override fun invoke(position: Int) : Boolean {
        Log.d("DockAdapter", "longClick: $position")
        val dockItem = adapter.getItem(position)
        val tile = dockItem.tileEntity

        // In selection mode, long-pressing an already selected tile starts a drag carrying every
        // selected tile. Any other tile is toggled in the selection instead.
        if (adapter.selectedItems.isNotEmpty()) {
            when {
                adapter.selectedItems.contains(tile) -> adapter.startDrag(
                    binding.root, adapter.selectedItems
                )

                else -> adapter.toggleSelection(binding.root, tile)
            }
        } else {

            // Only APP and WEB_SHORTCUT get a menu; any other type reaches the empty branch and
            // still returns true.
            when (tile.type) {
                TileType.APP -> {
                    val context = binding.root.context

                    // The usage-limit and remove entries always come first. The remove entry calls
                    // toggleSelection on this tile.
                    val items = mutableListOf(
                        ActionItem(
                            label = context.getString(R.string.usage_limit),
                            icon = ContextCompat.getDrawable(context, R.drawable.timer),
                            action = DockCallbackAction(adapter, tile)
                        ), ActionItem(
                            label = context.getString(R.string.remove_from_dock),
                            icon = ContextCompat.getDrawable(context, R.drawable.close),
                            action = { adapter.toggleSelection(binding.root, tile) })
                    )

                    // No usage entry is added for this app's own tile. Its label comes from
                    // tileUsageLabel, and its action hands DockActionRunnable, which opens the
                    // usage-goal sheet, to checkSecure.
                    if (context.packageName != tile.packageName) {
                        items.add(
                            ActionItem(
                                label = tileUsageLabel(context, dockItem),
                                icon = ContextCompat.getDrawable(context, R.drawable.clock_outline),
                                action = {
                                    if (dockItem.locked) {
                                        // For a locked item the fingerprint animation on the
                                        // dock_locked view is started before checkSecure is
                                        // called.
                                        adapter.playFingerprintAnimation(
                                            binding,
                                            dockItem,
                                            binding.root.findViewById<ThemeableLottieView>(R.id.dock_locked)
                                        )
                                    }
                                    SecurityPrompts.checkSecure(
                                        context = context,
                                        isLocked = dockItem.locked,
                                        DockActionRunnable(adapter, dockItem)
                                    )
                                })
                        )
                    }

                    // Tile info follows the same lock pattern, but hands checkSecure a
                    // DockTileRunnable, which opens the edit screen targeting the dock.
                    items.add(
                        ActionItem(
                            label = context.getString(R.string.tile_info),
                            icon = ContextCompat.getDrawable(context, R.drawable.info_outline),
                            action = {

                                if (dockItem.locked) {
                                    adapter.playFingerprintAnimation(
                                        binding,
                                        dockItem,
                                        binding.root.findViewById<ThemeableLottieView>(R.id.dock_locked)
                                    )
                                }

                                SecurityPrompts.checkSecure(
                                    context = context, isLocked = dockItem.locked,
                                    DockTileRunnable(adapter, tile)
                                )

                            })
                    )

                    // An app-info entry is inserted at index 0 only when the dot is shown and the
                    // tile has a component name. The full order is then: app info, usage limit,
                    // remove, usage, tile info.
                    if (dockItem.showNotificationDot) {
                        tile.componentName?.let {
                            items.add(
                                0, createAppInfoItem(
                                    context, it
                                )
                            )
                        }
                    }

                    // Anchor, radius (from the m_ dimension) and items are all set inside apply
                    // before show() runs.
                    ActionMenuBuilder(context).apply {
                        anchor = binding.root
                        radius = context.resources.getDimension(R.dimen.m_)
                        this.items = items
                    }.show()
                }

                // Web shortcuts get two entries and no lock handling. The usage entry does inline
                // what DockCallbackAction does, and removal goes through ActionLambda.
                TileType.WEB_SHORTCUT -> {
                    ActionMenuBuilder(binding.root.context).apply {
                        anchor = binding.root
                        val context = binding.root.context
                        radius = context.resources.getDimension(R.dimen.m_)
                        this.items = mutableListOf(
                            ActionItem(
                                label = context.getString(R.string.usage_limit),
                                icon = ContextCompat.getDrawable(context, R.drawable.timer),
                                action = { adapter.onUsageChanged?.invoke(listOf(tile)) }),
                            ActionItem(
                                label = context.getString(R.string.remove_from_dock),
                                icon = ContextCompat.getDrawable(context, R.drawable.close),
                                action = ActionLambda(adapter, binding, tile)
                            )
                        )
                    }.show()
                }

                else -> {}
            }
        }
        // True on every path, including selection mode and types that show no menu.
        return true
    }
}
