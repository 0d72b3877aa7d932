/*
 * Wraps the suspend delete of all tiles through the view's injected repository, so it can be
 * called from a coroutine.
 */
package app.settings.hiddenapps

class ResetBottomSheetCoroutine(
    val backupConfigurationView: BackupConfigurationView
) {
    suspend fun run() {
        backupConfigurationView.tilesRepository.deleteAll()
    }
}
