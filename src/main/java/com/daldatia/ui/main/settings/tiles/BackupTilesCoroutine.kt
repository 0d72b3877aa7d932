/*
 * Runs the tiles backup on the IO dispatcher, then logs the outcome; on failure it also queues a
 * failure toast on the view model's event channel.
 */
package com.daldatia.ui.main.settings.tiles

import android.util.Log
import app.util.Logger2
import com.daldatia.R
import com.daldatia.ui.main.settings.tiles.TileSettingsViewModel.Companion.TAG
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TileSettingsViewModel.backupTilesConfig() {
    runCatching {
        withContext(Dispatchers.IO) {
            backupToFile()
        }
    }.onFailure {
        Log.d(TAG, "backupTilesConfig: failure $it")
    }.onSuccess {
        Log.d(TAG, "backupTilesConfig: success")
    }.onFailure {
        Logger2.d(it)
        eventChannel.send(UiEvent.ShowToastEvent(R.string.backup_failed))
    }
}
