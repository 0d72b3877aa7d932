package app.mainlist

import androidx.recyclerview.widget.RecyclerView
import app.mainlist.viewholder.TileViewHolder
import units.ConverterUnit

// Shared zero-argument lambda; kind selects which captured call runs:
// 0 = look up the adapter item of a tile view holder,
// 1 = pass an event to the host's handler,
// else = pass a converter unit to a captured function.
internal class DispatchingLambda(private val kind: Int, private val target: Any, private val arg: Any) : () -> Any? {
    /**
     * Casts do not check kind against the captured types; a mismatched target or arg throws
     * ClassCastException.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val adapter = target as MainListRecyclerViewAdapter
            val tileViewHolder = arg as TileViewHolder
            val pos = tileViewHolder.adapterPosition
            // Null when the tile holder has no adapter position.
            if (pos == RecyclerView.NO_POSITION) null else adapter.getItem(pos) as AppListItem
        }
        1 -> {
            val host = target as DrawerEventHost
            val event = arg as DrawerEvent
            host.handler(event)
        }
        else -> {
            // The cast checks only that target is a function, not its parameter type.
            val lambda = target as (ConverterUnit) -> Unit
            lambda(arg as ConverterUnit)
        }
    }
}
