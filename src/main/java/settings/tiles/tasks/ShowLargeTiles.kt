/*
 * Passes size to SetTilesPerRowAction and applies it as a single DataStore preferences edit. run
 * returns once that edit has finished.
 */
package settings.tiles.tasks

import androidx.datastore.preferences.core.edit
import app.settings2.SetTilesPerRowAction
import com.daldatia.ui.main.settings.tiles.TileSettingsViewModel

class ShowLargeTiles(private val viewModel: TileSettingsViewModel, private val size: Int) {
    suspend fun run() {
        viewModel.settingsRepo.dataStore.edit(SetTilesPerRowAction(size))
    }
}
