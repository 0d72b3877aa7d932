/*
 * Kind 0 exports the log for a key from the usage view's store and offers it through a text/plain
 * share chooser, leaving the long click unconsumed. Other kinds turn a ShortcutInfo into a
 * WEB_SHORTCUT tile. The tile's label comes from the short and long labels, and the tile is
 * wrapped in a ShortcutSource for the app's drag manager. The sheet's follow-up callback runs only
 * if the drag manager accepts the drag, and that branch always consumes the long click.
 */
package app.ui3

import android.content.Intent
import android.content.pm.ShortcutInfo
import android.view.View
import app.dragsources.ShortcutSource
import app.drawer.query.TileEntity
import app.insets.AppComponentProvider
import app.tiles.TileType
import com.evbetro.kotlintiles.ui.appeditscreen.custom_views.usage.UsageView
import com.daldatia.AddShortcutBottomSheet
import org.json.JSONException

/**
 * Long-click listener shared by several views; [kind] selects the action.
 * Kind 0 shares the usage data log, any other kind starts dragging a shortcut tile.
 */
class ViewLongClickHandler(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        return when (kind) {
            0 -> {
                val key = second as String
                val usageView = first as UsageView
                // If the export throws JSONException, an empty text is still shared.
                var logText = ""
                try {
                    // Concatenating with "" turns the export into a String; a null export would
                    // appear as the text "null".
                    logText = "" + usageView.usageStore.exportLog(key)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                val intent = Intent("android.intent.action.SEND")
                intent.type = "text/plain"
                intent.putExtra("android.intent.extra.SUBJECT", "Usage data log")
                intent.putExtra("android.intent.extra.TEXT", logText)
                usageView.context.startActivity(Intent.createChooser(intent, "Share using"))
                // Returning false leaves the long click unconsumed.
                false
            }
            else -> {
                val shortcutInfo = first as ShortcutInfo
                val sheet = second as AddShortcutBottomSheet
                val packageName = shortcutInfo.getPackage()
                // The intent URI is "oreo-shortcut/" plus the shortcut id, e.g. id "compose" gives
                // "oreo-shortcut/compose".
                val shortcutIntent = "oreo-shortcut/${shortcutInfo.id}"
                val tile = TileEntity(
                    type = TileType.WEB_SHORTCUT,
                    packageName = packageName!!,
                    intentUri = shortcutIntent
                )
                // The label falls back to the package name. With short label "Maps" and long label
                // "City Maps", the long label is used because it contains the short one
                // (case-sensitive). With long label "Directions" the result is "Maps Directions".
                var label = shortcutInfo.getPackage()
                if (shortcutInfo.shortLabel != null) {
                    label = shortcutInfo.shortLabel.toString()
                    val longLabel = shortcutInfo.longLabel
                    if (longLabel != null) {
                        label = if (longLabel.toString().contains(label, false)) {
                            longLabel.toString()
                        } else {
                            "$label $longLabel"
                        }
                    }
                }
                tile.label = label
                val context = view.context
                val dragManager =
                    (context.applicationContext as AppComponentProvider).provideScreenEditDragManager()
                // A mutable single-element list is passed to ShortcutSource.
                val selectedShortcuts = ArrayList(listOf(tile))
                val source = ShortcutSource(selectedShortcuts)
                val onDragStarted = AddShortcutBottomSheet.BottomSheetLongIntent(sheet)
                // The 0x100 flag is passed to handleDrawerDrag unchanged, and the sheet callback
                // runs only when the drag is accepted.
                if (dragManager.handleDrawerDrag(view, source, 0x100)) {
                    onDragStarted.invoke()
                }
                // This branch always consumes the long click, even when the drag was rejected.
                true
            }
        }
    }
}
