/*
 * Handles a tap on a dock item as a coroutine in the adapter's scope. While any tile is selected,
 * a tap only toggles that tile in the selection. Otherwise the tap ends in adapter.onLongPress,
 * sometimes through DragController.authenticate first, depending on whether the item's usage limit
 * has been reached.
 */
package app.dock

import android.util.Log
import app.ui.binding.DockBinding
import kotlinx.coroutines.launch
import brarinex.DragController

class DockItemClickHandler(
    private val adapter: DockAdapter,
    private val binding: DockBinding
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        adapter.scope.launch {
            Log.d("DockAdapter", "click: $position")
            val item = adapter.getItem(position)
            if (adapter.selectedItems.isNotEmpty()) {
                adapter.toggleSelection(binding.root, item.tileEntity)
            } else {
                // Usage is truncated to whole minutes, so 59 seconds counts as 0 and no limit can
                // count as reached yet.
                val diff = item.usageTime.toMinutes()
                val limit = item.usageLimit.limit
                // Only a limit that has already been reached needs a confirmation
                if (limit !in 1..diff) {
                    adapter.onLongPress(item, binding)
                } else {
                    val packageName = item.tileEntity.packageName
                    val authRequired = adapter.repository.requiresAuth(packageName)
                    if (authRequired) {
                        adapter.onLongPress(item, binding)
                    } else {
                        // On this path onLongPress runs only from the onVerified callback.
                        DragController.authenticate(
                            repository = adapter.repository,
                            packageName = packageName,
                            appName = item.tileEntity.label,
                            fragmentManager = adapter.fragmentManager,
                            onVerified = { adapter.onLongPress(item, binding) })
                    }
                }
            }
        }
    }
}
