/*
 * Passes the app selector's result to the drawer named drawerName: it starts the drawer update in
 * the view model's scope, then closes the selector and sets the tile holders' appear-animation
 * flag.
 */
package app.drawer3

import androidx.lifecycle.viewModelScope
import app.appselector.AppCandidate
import app.appselector.AppSelectorBottomSheet
import app.mainlist.viewholder.TileViewHolder
import com.evbetro.kotlintiles.ui.mainlist.customdrawer.CustomDrawerBottomSheet
import kotlinx.coroutines.launch

class AppSelectionCallback (
    private val fragment: CustomDrawerBottomSheet, private val drawerName: String
) : Function2<AppSelectorBottomSheet, List<AppCandidate>, Unit> {
    override fun invoke(dialog: AppSelectorBottomSheet, selectedApps: List<AppCandidate>) {
        val viewModel = fragment.viewModelLazy.value
        // The update runs in a coroutine, so the dismiss and flag below run before it finishes.
        viewModel.viewModelScope.launch {
            viewModel.updateDrawerContinuation(drawerName = drawerName, selectedApps = selectedApps)
        }
        // Dismiss the selector
        dialog.dismiss()
        TileViewHolder.animateAppear = true
    }
}
