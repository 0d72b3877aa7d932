/*
 * Click listener for shortcut rows. Each click launches ShortcutClickCoroutine on the adapter's
 * lifecycle scope with the view holder, the clicked view and the parent.
 */
package app.search2

import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.launch

class TileClickListener(
        private val adapter: ShortcutsAdapter,
        private val viewHolder: ShortcutsAdapter.ShortcutViewHolder,
        private val parent: ViewGroup
) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.lifecycleScope.launch {
            ShortcutClickCoroutine(adapter, viewHolder, view, parent)
        }
    }
}
