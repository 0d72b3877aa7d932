/*
 * Suspending action that calls hideComponent on the view model's repository for one app entry.
 */
package app.drawer

import app.launcher.LauncherItem
import com.evbetro.kotlintiles.ui.AppDrawerViewModel

class MarkAppAsNotNewAction(private val model: AppDrawerViewModel, private val item: LauncherItem.AppEntry) {

    suspend operator fun invoke() {
        model.appComponentRepository.hideComponent(item)
    }
}
