/*
 * Handles a tap on a tile. When the drawer is expanded, it calls h() on the tile view, then shows
 * SecurityPrompts.DialogLauncher with that same flag and a TaskRunnable(1, fragmentManager,
 * tileItem).
 */
package app.mainlist.drawer

import android.view.View
import androidx.fragment.app.FragmentManager
import app.mainlist.model.AppListItem
import app.security.SecurityPrompts
import app.settings.hiddenapps.TaskRunnable
import com.evbetro.uicomponents.view.BlurTileView

internal class TileTapAction(
    private val tileItem: AppListItem,
    private val tileView: BlurTileView,
    private val view: View,
    private val fragmentManager: FragmentManager
) : () -> Unit {
    override fun invoke() {
        if (tileItem.drawer.expanded) {
            tileView.h()
        }

        SecurityPrompts.DialogLauncher.show(view.context, tileItem.drawer.expanded, TaskRunnable(1, fragmentManager, this.tileItem))
    }
}
