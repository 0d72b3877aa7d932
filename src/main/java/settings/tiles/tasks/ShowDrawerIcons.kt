/*
 * Builds SetDrawerIconsAction from flag and applies it as one DataStore preferences edit on the
 * settings repository. run suspends until the edit completes.
 */
package settings.tiles.tasks

import androidx.datastore.preferences.core.edit
import app.settings2.SetDrawerIconsAction
import com.daldatia.ui.main.settings.tiles.TileSettingsViewModel

class ShowDrawerIcons(private val viewModel: TileSettingsViewModel, private val flag: Boolean) {
    suspend fun run() {
        viewModel.settingsRepo.dataStore.edit(SetDrawerIconsAction(flag))
    }
}
