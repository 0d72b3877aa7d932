package app.mainlist

import android.view.View
import com.evbetro.kotlintiles.ui.mainlist.MainListFragment

/**
 * Publishes the main list's laid-out width to the ViewModel once it is positive.
 */
internal class LayoutWidthListener(
    private val owner: MainListFragment
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        val vm = owner.viewModel()
        // Zero width during early layout passes is skipped, so the ViewModel keeps its last
        // positive width.
        val w = owner.binding!!.mainList.width.takeIf { it > 0 } ?: return
        vm.drawerAnchorWidthPx.value = w
    }
}
