/*
 * AppListItem built with view type 2 that adds a shortcut list. areContentsTheSame matches the
 * tile entity by id only, plus tileData and shortcuts. equals instead defers to the parent's
 * equals and then compares shortcuts.
 */
package app.tiles.items

import app.drawer.query.TileEntity
import app.shortcuts.AppShortcut

class TileExpandedItem(
        tileEntity: TileEntity,
        tileData: TileModel,
        val shortcuts: List<AppShortcut>,
) : AppListItem(tileEntity, tileData, 2) {

    override fun areContentsTheSame(newItem: ListItem): Boolean {
        if (newItem !is TileExpandedItem) {
            return false
        }
        // Only the entity id is compared, so other entity fields changing does not count as a
        // content change here.
        return tileEntity.id == newItem.tileEntity.id
                && tileData == newItem.tileData
                && shortcuts == newItem.shortcuts
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class must match before the parent comparison runs, so a plain AppListItem
        // never equals a TileExpandedItem.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as TileExpandedItem

        return shortcuts == other.shortcuts
    }

    override fun hashCode(): Int {
        // Extends the parent's hash with the shortcut list, keeping it consistent with equals.
        var result = super.hashCode()
        result = 31 * result + shortcuts.hashCode()
        return result
    }

    override fun toString(): String {
        return "TileExpandedItem(shortcuts=$shortcuts) ${super.toString()}"
    }

}
