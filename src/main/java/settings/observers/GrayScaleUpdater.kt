package settings.observers

import I1.d_2
import app.settings2.SetShowRootInGrayScaleAction
import com.evbetro.root2.settings.Root2SettingsViewModel

/**
 * Touches no view; the action's second argument is null in every updater here.
 */
internal suspend fun GrayScaleUpdater(model: Root2SettingsViewModel, value: Boolean) {
    // Write the new setting to the repository's data store
    d_2.a(model.settings.dataStore, SetShowRootInGrayScaleAction(value, null))
}
