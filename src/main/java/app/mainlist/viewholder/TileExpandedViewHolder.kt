/*
 * Adds two shortcut slots to the tile holder on the same BlurTileView: full and partial binds
 * first let the parent bind the tile, then bind the item's first and second shortcut. Each slot
 * gets the shortcut's name as label and a click listener carrying the expanded state and this
 * holder, or an empty label and no listener when the slot has no shortcut.
 */
package app.mainlist.viewholder

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import app.drawer.query.TileEntity
import app.shortcuts.AppShortcut
import com.evbetro.kotlintiles.R
import com.evbetro.kotlintiles.ui.mainlist.listitem.DrawerPayload
import com.evbetro.kotlintiles.ui.mainlist.listitem.ExpandedPartialItem
import com.evbetro.kotlintiles.ui.mainlist.listitem.ListItem
import com.evbetro.kotlintiles.ui.mainlist.listitem.TileExpandedItem
import com.evbetro.uicomponents.view.BlurTileView

class TileExpandedViewHolder constructor(
    view: View,
    tiles: List<TileEntity>,
    scope: LifecycleCoroutineScope? = null
) : TileViewHolder(view, tiles, scope) {

    override fun partialBind(partialItem: DrawerPayload) {
        // Any other payload type throws ClassCastException; the tile part of the payload goes to
        // the parent's partial bind.
        val expanded = partialItem as ExpandedPartialItem
        super.partialBind(expanded.tile)
        // Shortcuts are rebound only when the payload carries them; inside apply, the expanded
        // flag is read from that shortcuts object.
        expanded.shortcuts?.apply {
            bindShortcut(shortcuts.firstOrNull(), this.expanded)
            bindAdditionalShortcut(shortcuts.getOrNull(1), this.expanded)
        }
    }

    override suspend fun bind(item: ListItem) {
        super.bind(item)

        val expanded = item as TileExpandedItem
        val expandedState = expanded.entity.expanded

        // getOrNull(1) gives null for a list with fewer than two entries, so the second slot is
        // then cleared.
        expanded.shortcuts.also { shortcuts ->

            bindShortcut(shortcuts.firstOrNull(), expandedState)
            bindAdditionalShortcut(shortcuts.getOrNull(1), expandedState)
        }
    }

    fun bindShortcut(shortcut: AppShortcut?, expandedState: Boolean) {
        val tileView = itemView.findViewById<BlurTileView>(R.id.tile1)

        tileView.setShortCut(shortcut?.name ?: "")

        if (shortcut != null) {
            tileView.setShortcut1OnClickListener(
                Shortcut1ClickListener(
                    expandedState,
                    shortcut,
                    this
                )
            )
        } else {
            // Cleared so a recycled holder does not keep the previous item's shortcut action.
            tileView.setShortcut1OnClickListener(null)
        }
    }

    fun bindAdditionalShortcut(shortcut: AppShortcut?, expandedState: Boolean) {
        val tileView = itemView.findViewById<BlurTileView>(R.id.tile1)

        tileView.setAdditionalShortCut(shortcut?.name ?: "")

        if (shortcut != null) {
            tileView.setShortcut2OnClickListener(
                Shortcut2ClickListener(
                    expandedState,
                    shortcut,
                    this
                )
            )
        } else {
            tileView.setShortcut2OnClickListener(null)
        }
    }

    companion object {

    }
}
