/*
 * Maps each MainListEvent from the view model to one UI action, and collectEvents calls it once
 * per event. The actions are: starting DeviceLockService with a lock action, showing a prompt or
 * bottom sheet through parentFragmentManager, building a three-item context menu at the touch
 * point, delegating to the hosting activity as ActionListener, or clearing list and dock
 * selections before asking the view model to refresh. Only DismissEvent reads the attached
 * adapter, so the list must already have a MainListRecyclerViewAdapter when that event arrives.
 */
package com.evbetro.kotlintiles.ui.mainlist

import android.content.Intent
import androidx.core.content.res.ResourcesCompat
import app.accessibility.AccessibilityPromptFragment
import app.appselector.AppSelectorBottomSheet
import app.insets.ActionListener
import app.mainlist.AppsSelectedHandler
import app.mainlist.MainListRecyclerViewAdapter
import app.ready.ReadySignal
import app.ui.spotlight.ActionItem
import app.ui.spotlight.ActionMenuBuilder
import com.evbetro.kotlintiles.R
import com.evbetro.kotlintiles.ui.mainlist.devicelock.DeviceLockService
import gesture.longpress.MenuAction
import gesture.longpress.MenuItemAction
import gesture.longpress.SwitchedAction
import kotlin.math.roundToInt

// Routes each event emitted by the view model to its UI action.
fun MainListFragment.handleEvent(event: MainListEvent) {
    when (event) {
        MainListEvent.BackEvent -> {
            // The intent names DeviceLockService explicitly and carries its request only in the
            // action string.
            val intent = Intent(requireContext(), DeviceLockService::class.java).apply {
                action = "action_perform_global_lock"
            }
            requireContext().startService(intent)
        }
        MainListEvent.RefreshEvent -> {
            // A new prompt fragment is created for every RefreshEvent and tagged with its class's
            // simple name.
            val frag = AccessibilityPromptFragment()
            frag.show(parentFragmentManager, AccessibilityPromptFragment::class.java.simpleName)
        }
        is MainListEvent.ShowContextMenu -> {
            ReadySignal.emitReady()
            val builder = ActionMenuBuilder(requireContext())
            // Items appear in this order: paint, folders, alignment; each action is built with
            // this fragment and its own integer.
            builder.setItems(
                listOf(
                    ActionItem(
                        getString(R.string.action_paint_tile),
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.ic_brush_blue,
                            null
                        ),
                        MenuAction(this, 3)
                    ),
                    ActionItem(
                        getString(R.string.action_manage_folders),
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.ic_category,
                            null
                        ),
                        MenuItemAction(this, 1)
                    ),
                    ActionItem(
                        getString(R.string.action_toggle_list_align),
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.ic_align_grid,
                            null
                        ),
                        SwitchedAction(this, 2)
                    )
                )
            )
            // The float touch point is rounded to whole pixels, e.g. posX 120.6 becomes 121,
            // before the menu opens beside highlightedRect.
            val x = event.posX.roundToInt()
            val y = event.posY.roundToInt()
            builder.showAt(x, y, event.highlightedRect)
        }
        // The hosting activity must implement ActionListener, or this cast throws
        // ClassCastException; LongPressEvent has the same requirement.
        MainListEvent.ScrollEvent -> {
            (requireActivity() as ActionListener).onClose()
        }
        MainListEvent.LongPressEvent -> {
            (requireActivity() as ActionListener).onRetry()
        }
        is MainListEvent.OpenDrawerSettings -> {
            // A drawer with a null id opens no sheet, and a non-null id is converted with toInt
            // for the handler.
            event.drawerEntity.id?.let { drawerId ->
                AppSelectorBottomSheet(
                    event.drawerEntity.label,
                    event.appsInDrawer,
                    AppsSelectedHandler(this, drawerId.toInt())
                ).show(parentFragmentManager, "AppSelectorBottomSheet")
            }
        }
        MainListEvent.DismissEvent -> {
            // Clear selections in the list and the dock, close open menus and refresh.
            val adapter = binding.recyclerView.adapter as MainListRecyclerViewAdapter

            // Selected tiles are refreshed only when there are some, so an empty selection causes
            // no redraw.
            if (adapter.selectedTiles.isNotEmpty()) {
                adapter.refreshSelectedItems()
            }

            val dockAdapter = binding.dockView.dockAdapter
            // When the dock has no adapter or nothing selected, the dock step is skipped.
            if (dockAdapter != null && dockAdapter.selectedItems.isNotEmpty()) {
                dockAdapter.clearSelection()
            }

            ActionMenuBuilder(requireContext()).dismissAllMenus()
            // The refresh runs last, after the list and dock selections are cleared and the menus
            // are dismissed.
            viewModel.refresh()
        }
    }
}
