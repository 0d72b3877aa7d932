/*
 * A Runnable that holds an action until it is run. Kind 0 turns the payload entity into a tile
 * item and launches it on the target view, doing nothing when toTileItem gives null. Any other
 * kind casts both values and passes them to ad1.f.
 */
package app.tiles.items

import app.drawer.query.TileEntity
import app.drawer.query.toTileItem
import app.launcher.launchItem
import com.evbetro.uicomponents.view.BlurTileView
import com.yandex.mobile.ads.impl.ad1
import com.yandex.mobile.ads.impl.s5_2

class TileBindTask(
    val kind: Int,
    val payload: Any,
    val target: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val entity = payload as TileEntity
                val view = target as BlurTileView
                entity.toTileItem()?.let { launchItem(it, view) }
            }
            else -> ad1.f(payload as s5_2, target as ad1)
        }
    }
}
