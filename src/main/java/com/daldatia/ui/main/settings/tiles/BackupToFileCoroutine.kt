/*
 * Writes the current tiles configuration to a backup file under the app's external Documents
 * directory, then asks the UI to share that file and show a completion toast.
 */
package com.daldatia.ui.main.settings.tiles

import android.app.Application
import android.icu.util.Calendar
import android.os.Environment
import com.evbetro.kotlintiles.data.databases.tiles.migration.saveTilesConfigToFile
import com.daldatia.R
import java.io.File
import java.text.SimpleDateFormat

internal suspend fun TileSettingsViewModel.backupToFile() {
    val outputDirectory = getApplication<Application>().getExternalFilesDir(
        Environment.DIRECTORY_DOCUMENTS
    )
    val ratioBackupDir = File(outputDirectory, "ratio_backup")

    if (!ratioBackupDir.exists()) {
        ratioBackupDir.mkdir()
    }

    // The path is the same on every call, so each backup targets this one file.
    val backupFile = File(ratioBackupDir, "backup.ratio")

    saveTilesConfigToFile(tilesRepository, backupFile)

    // A formatted timestamp of the current time, sent along with the share event.
    val dateString = run {
        val current = Calendar.getInstance().time
        val formatter = SimpleDateFormat("yyyy-mm-dd hh:mm a")
        formatter.format(current)
    }

    // Share is queued before the toast, and the unlimited channel delivers them in that order.
    eventChannel.send(UiEvent.ShareFileEvent(backupFile, dateString))
    eventChannel.send(UiEvent.ShowToastEvent(R.string.backup_completed))
}
