/*
 * Applies SetNotificationShadeOnPulldownAction with the given flag through the settings
 * repository's DataStore edit. The change is made as one transaction, and run suspends until it is
 * stored.
 */
package settings.tiles.tasks

import androidx.datastore.preferences.core.edit
import app.settings2.SetNotificationShadeOnPulldownAction
import com.daldatia.ui.main.settings.tiles.TileSettingsViewModel

class ShowNotificationShadeOnPulldown(private val viewModel: TileSettingsViewModel, private val flag: Boolean) {
    suspend fun run() {
        viewModel.settingsRepo.dataStore.edit(SetNotificationShadeOnPulldownAction(flag))
    }
}
