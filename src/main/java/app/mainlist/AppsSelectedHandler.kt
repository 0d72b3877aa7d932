/*
 * Handles an app selection from AppSelectorBottomSheet: it starts an UpdateDrawerAppsSuspend job
 * for the given index on the fragment view model's scope, then dismisses the sheet.
 */
package app.mainlist

import Zk.X_2
import androidx.lifecycle.viewModelScope
import app.appselector.AppSelectorBottomSheet
import app.launcher.AppEntity
import com.evbetro.kotlintiles.ui.mainlist.MainListFragment
import kotlinx.coroutines.launch

class AppsSelectedHandler(
    private val fragment: MainListFragment,
    private val index: Int
) : Function2<AppSelectorBottomSheet, List<AppEntity>, Unit> {
    override fun invoke(dialog: AppSelectorBottomSheet, selectedApps: List<AppEntity>) {
        val model = fragment.viewModel()
        model.viewModelScope.launch(
            X_2.c,
            block = UpdateDrawerAppsSuspend(index, model, selectedApps)
        )
        // Dismissal does not wait for the launched update to finish, because launch returns at
        // once.
        dialog.dismiss()
    }
}
