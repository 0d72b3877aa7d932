package settings

import com.daldatia.ui.main.settings.devs.SettingsDevs

/**
 * Clears the new labels of the tiles and then of the app components.
 */
suspend fun SettingsDevs.clearNewLabelsResponse() {
    // Tile labels are cleared first, then component labels in the apps database.
    tilesRepository.dao.clearAllNewLabels()
    appDependencies.appsDatabase().componentDao.clearAllNewLabels()
}
