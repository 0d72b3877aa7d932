/*
 * Marks the given component as not hidden in the view model's apps database, in one suspending
 * call.
 */
package settings.tiles.tasks

import android.content.ComponentName
import com.daldatia.ui.main.settings.tiles.TileSettingsViewModel

class OnUnhideClicked(private val viewModel: TileSettingsViewModel, private val component: ComponentName) {
    suspend fun run() {
        val appsDatabase = viewModel.appsDatabase
        appsDatabase.updateHiddenState(component, false)
    }
}
