/*
 * Finds the drawer item a drawer view holder currently shows by reading the adapter at call time.
 */
package app.mainlist

import androidx.recyclerview.widget.RecyclerView
import app.mainlist.viewholder.DrawerViewHolder

internal class ViewHolderItemLookup(
    private val adapter: MainListRecyclerViewAdapter,
    private val holder: DrawerViewHolder,
) : () -> DrawerItem? {
    override fun invoke(): DrawerItem? {
        val pos = holder.adapterPosition
        // NO_POSITION, such as while the holder is being removed, yields null instead of an
        // out-of-range lookup.
        return if (pos == RecyclerView.NO_POSITION) null else adapter.getItem(pos) as DrawerItem
    }
}
