/*
 * Deferred view actions. Kind 0 fades the tag view's cancel layout, kind 1 flips the tile's active
 * setting, kind 2 dismisses a Dialog, kind 3 hides a fast-scroller handle, kind 4 collapses a
 * toolbar's expanded action view, and any other kind delegates to t_2$a.e.
 */
package app.callbacks

import android.app.Dialog
import androidx.appcompat.widget.Toolbar
import app.settings.tiles.ToggleTileCoroutine
import com.evbetro.kotlintiles.ui.l3fastscroll.views.RecyclerViewFastScroller
import com.daldatia.ui.main.settings.tiles.TileSettingsFragment
import com.vungle.ads.t_2
import com.vungle.ads.`t_2$a`

// Runs one of several deferred view actions; [kind] selects which one.
class ViewActionRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // FragmentActionRunnable kind 0 restores the editor only after the fade to transparent
            // finishes.
            0 -> {
                (target as TagsChangeCallbackView).cancelLayout.animate().alpha(0f)
                    .withEndAction(FragmentActionRunnable(target, 0))
            }
            1 -> {
                val b = target as TileSettingsFragment
                // The switch and ToggleTileCoroutine both receive !isActive, so the UI and the
                // view model get the same new state; binding must be non-null.
                b.binding!!.tileSwitch.setSwitchState(!b.isActive)
                val viewModel = b.getTileViewModel()
                val z = !b.isActive
                Zk.f_2.c(Dc.e_2.i(viewModel), null, null, ToggleTileCoroutine(viewModel, z, null), 3)
                b.clearHighlight()
            }
            2 -> (target as Dialog).dismiss()
            3 -> {
                val scroller = target as RecyclerViewFastScroller
                // The handle stays visible while it is still being dragged.
                if (!scroller.isHandleDragged)
                    scroller.hideHandle()
            }
            4 -> {
                // When O or its d is null, nothing is collapsed.
                val searchItem = (target as Toolbar).O?.d
                if (searchItem != null)
                    searchItem.collapseActionView()
            }
            else -> `t_2$a`.e(target as t_2)
        }
    }
}
