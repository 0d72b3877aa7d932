/*
 * Writes the chosen HorizontalAlignment through SetDrawersHorizontalAlignmentAction in one
 * DataStore preferences edit on the view model's settings repository. run returns only after the
 * edit has completed.
 */
package settings.tiles.tasks

import androidx.datastore.preferences.core.edit
import app.settings2.SetDrawersHorizontalAlignmentAction
import com.evbetro.common.data.settings.HorizontalAlignment
import com.daldatia.ui.main.settings.tiles.TileSettingsViewModel

class TilesHorizontalAlignment(private val viewModel: TileSettingsViewModel, private val alignment: HorizontalAlignment) {
    suspend fun run() {
        viewModel.settingsRepo.dataStore.edit(SetDrawersHorizontalAlignmentAction(alignment))
    }
}
