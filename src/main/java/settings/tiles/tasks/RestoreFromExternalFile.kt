/*
 * Restores tile settings from a document the user picked by its URI. The document is first copied
 * into a plain file in the app cache. TileSettingsViewModel.restoreFromFile2 then reads that copy,
 * and the copy is deleted afterwards.
 */
package settings.tiles.tasks

import android.net.Uri
import com.daldatia.app.RatioApplication
import com.daldatia.ui.main.settings.tiles.TileSettingsViewModel
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class RestoreFromExternalFile(private val viewModel: TileSettingsViewModel, private val uri: Uri) {
    suspend fun run(): Boolean {
        val application = viewModel.getApplication<RatioApplication>()
        // If the resolver returns no descriptor, this throws rather than returning false.
        val descriptor = application.contentResolver.openFileDescriptor(uri, "r")!!
        // Copy the picked document into the cache so it can be restored from a plain file
        val cacheFile = FileInputStream(descriptor.fileDescriptor).use { input ->
            val file = File(application.cacheDir, "backup.ratio")
            FileOutputStream(file).use { output ->
                input.copyTo(output)
            }
            file
        }
        // This runs before the delete below, so the restore reads a complete copy.
        TileSettingsViewModel.restoreFromFile2(viewModel, cacheFile)
        // The result reports only whether the cache copy was deleted, not whether the restore
        // succeeded.
        return cacheFile.delete()
    }
}
