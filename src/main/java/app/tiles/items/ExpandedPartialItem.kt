/*
 * DrawerPayload pairing a partial tile update with optional shortcut data. Equality and hashing
 * cover both fields.
 */
package app.tiles.items

class ExpandedPartialItem(
    val partialTileItem: TilePartialItem,
    val shortcutsData: ShortcutsPartial?,
) : DrawerPayload {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExpandedPartialItem) return false
        if (partialTileItem != other.partialTileItem) return false
        if (shortcutsData != other.shortcutsData) return false
        return true
    }

    override fun hashCode(): Int {
        var result = partialTileItem.hashCode()
        // A null shortcutsData hashes as 0, so the result is then 31 × the partial item's hash.
        result = 31 * result + (shortcutsData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PartialExpandedTileItem(partialTileItem=$partialTileItem, shortcutsData=$shortcutsData)"
    }

}
