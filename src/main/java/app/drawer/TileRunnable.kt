/*
 * A Runnable whose branch is chosen by x: 0 launches an app tile from its view and, for a new app,
 * also passes the click to the adapter; any other value hands all three values to d_2.b.
 */
package app.drawer

import android.view.View
import app.launcher.launchItem
import app.launcher.toAppEntry
import com.evbetro.kotlintiles.ui.BottomSheetRecyclerViewAdapter
import com.evbetro.uicomponents.view.BlurTileView
import com.monetization.ads.mediation.banner.d_2

class TileRunnable(private val y: Any, private val item: View, private val adapter: Any, private val x: Int) : Runnable {

	override fun run() {
		when (x) {
			0 -> {
				launchItem(
					(y as BottomSheetRecyclerViewAdapter.AppDrawerItem.AppTileViewEntity).appComponent.toAppEntry(),
					item as BlurTileView,
				)
				// y is smart-cast to the tile entity by the cast above.
				if (y.isNew) {
					(adapter as BottomSheetRecyclerViewAdapter).onAppClick(y.appComponent.toAppEntry())
				}
			}
			else -> d_2.b(y as d_2, item, adapter as d_2.a_2)
		}
	}
}
