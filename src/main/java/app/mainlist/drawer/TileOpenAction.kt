/*
 * Opens the edit screen for a tile from its action menu. When the tile's drawer is expanded, it
 * first calls h() on the tile view. It then shows SecurityPrompts.DialogLauncher with that same
 * expanded flag, and its Runnable starts the edit.
 */
package app.mainlist.drawer

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import app.mainlist.model.AppListItem
import app.security.SecurityPrompts
import app.ui.listeners.AppEditScreenManager
import app.ui.listeners.EditTarget
import com.evbetro.uicomponents.view.BlurTileView

internal class TileOpenAction(
    private val tileItem: AppListItem,
    private val tileView: BlurTileView,
    private val view: View,
    private val appEditScreenManager: AppEditScreenManager,
    private val launcher: ActivityResultLauncher<Intent>
) : () -> Unit {
    override fun invoke() {
        if (tileItem.drawer.expanded) {
            tileView.h()
        }
        SecurityPrompts.DialogLauncher.show(
            view.context,
            tileItem.drawer.expanded,
            Runnable {
                // A tile with a null id is edited as EditTarget.APP; any tile with an id is edited
                // as EditTarget.TILE.
                val target = if (tileItem.tile.id == null) EditTarget.APP else EditTarget.TILE
                appEditScreenManager.edit(tileItem.tile, launcher, target)
            }
        )
    }
}
