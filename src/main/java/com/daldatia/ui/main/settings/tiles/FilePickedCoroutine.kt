/*
 * Restores the tiles configuration from a file the user picked, working off the main thread,
 * logging the result and queuing a restore_failed toast if anything throws.
 */
package com.daldatia.ui.main.settings.tiles

import android.net.Uri
import android.util.Log
import com.daldatia.R
import com.daldatia.ui.main.settings.tiles.TileSettingsViewModel.Companion.TAG
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import settings.tiles.tasks.restoreFromExternalFile

suspend fun TileSettingsViewModel.onFilePicked(file: Uri) {
    runCatching {
        withContext(Dispatchers.IO) {
            restoreFromExternalFile(file)
        }
    }.onFailure {
        Log.e(TAG, "restoreFromExternal failure", it)
    }.onSuccess {
        Log.d(TAG, "Backup restored!")
    }.onFailure {
        eventChannel.send(UiEvent.ShowToastEvent(R.string.restore_failed))
    }
}
