package app.dock

import app.drawer.query.TileEntity
import app.drawer.query.toTileItem
import app.launcher.launchItem
import app.ranking.RankingHost
import app.ui.binding.DockItemBinding

/**
 * [Runnable] shared by two callbacks: kind 0 launches the tile in [target] anchored at the
 * binding in [argument]; any other kind passes the string [argument] on to a ranking session.
 */
class DockTask(
    val kind: Int,
    val target: Any,
    val argument: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            // If toTileItem returns null, run returns without launching anything.
            KIND_LAUNCH -> launchItem(
                item = toTileItem(target as TileEntity) ?: return,
                anchorView = (argument as DockItemBinding).root,
            )
            else -> (target as RankingHost.Session).controller.startRanking(argument as String)
        }
    }

    /**
     * Every kind other than 0 takes the ranking branch, which expects a Session target and a
     * String argument.
     */
    private companion object {
        const val KIND_LAUNCH = 0
    }

}
