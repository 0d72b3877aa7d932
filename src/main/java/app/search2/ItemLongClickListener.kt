/*
 * Opens a one-item action menu anchored to a long-pressed shortcut tile. Choosing that item queues
 * a RemoveShortcut event on the adapter's channel. The shortcut is looked up from the holder's
 * current position when the press happens, so a recycled holder acts on the item it shows at that
 * moment.
 */
package app.search2

import android.view.View
import app.ui.binding.IconTextBinding
import app.ui.spotlight.ActionItem
import app.ui.spotlight.ActionMenuBuilder
import androidx.core.content.ContextCompat

/**
 * OnLongClickListener implementation for app shortcuts to provide
 * a context action menu (e.g. remove shortcut).
 */
internal class ItemLongClickListener(
    val adapter: ShortcutsAdapter,
    val viewHolder: ShortcutsAdapter.ShortcutViewHolder,
    val binding: IconTextBinding
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        // If the holder has no valid position, such as during a layout change, getOrNull yields
        // null and the press is still consumed.
        val shortcut = adapter.currentList.getOrNull(viewHolder.bindingAdapterPosition) ?: return true

        val actionMenuItems = arrayOf(
            ActionItem(
                text = binding.root.context.getString(2131886313),
                icon = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_eye_off_24dp),
                doAction = {
                    adapter.events.trySend(ShortcutEvent.RemoveShortcut(shortcut.appShortcutId))
                },
            ),
        )

        // The menu is anchored to the tile's root view.
        ActionMenuBuilder(binding.root.context).run {
            items = actionMenuItems.asList()
            anchor = binding.root
            show()
        }
        return true
    }
}
