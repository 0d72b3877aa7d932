/*
 * Wraps a tile entity and its display model as a list row for a diffing list. equals needs the
 * same class, id and model, while the content check compares the model alone. Changed fields
 * become a partial payload. Binding launches the tile through an authentication step that is given
 * the locked flag.
 */
package app.tiles.items

import app.applock.SecurityPrompts
import app.drawer.query.TileEntity
import com.evbetro.uicomponents.view.BlurTileView

open class AppListItem(
    val tileEntity: TileEntity,
    val tileData: TileModel,
    viewType: Int
) : ListItem(viewType) {

    override fun areContentsTheSame(newItem: ListItem): Boolean {
        // newItem must be an AppListItem or this cast throws; a TileExpandedItem never counts as
        // the same content, so it is always rebound in full.
        val other = newItem as AppListItem
        if (other is TileExpandedItem) return false
        return tileData == other.tileData
    }

    fun computeChangePayload(newItem: AppListItem): TilePartialItem {
        val oldD = tileData
        val newD = newItem.tileData
        // Label, locked, notification count, usage time and limit are null when unchanged, while
        // style and icon are always copied from the new model.
        return TilePartialItem(
            label = if (oldD.label != newD.label) newD.label else null,
            style = newD.style,
            icon = newD.icon,
            locked = if (oldD.locked != newD.locked) newD.locked else null,
            notificationCount = if (oldD.notificationCount != newD.notificationCount) newD.notificationCount else null,
            usageTime = if (oldD.usageTime != newD.usageTime) newD.usageTime else null,
            usageLimit = if (oldD.usageLimit != newD.usageLimit) newD.usageLimit else null
        )
    }

    fun bindView(view: BlurTileView) {
        if (tileData.locked) view.playAnimation()
        // Kind 0 makes the task launch this entity on the view when it runs.
        val task = TileBindTask(0, tileEntity, view)
        SecurityPrompts.runAfterAuthentication(view.context, tileData.locked, task)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AppListItem
        if (tileEntity.id != other.tileEntity.id) return false
        if (tileData != other.tileData) return false
        return true
    }

    override fun hashCode(): Int {
        var result = tileEntity.id?.hashCode() ?: 0
        result = 31 * result + tileData.hashCode()
        return result
    }

    override fun toString(): String {
        return "TileItem(tileEntity=$tileEntity, tileData=$tileData)"
    }
}
