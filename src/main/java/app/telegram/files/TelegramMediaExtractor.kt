/*
 * Turns a TDLib file into a local path, starting a synchronous download through the injected
 * downloader when the file is not complete yet. setDownloadListener must be called first, or
 * downloads yield null.
 */
package app.telegram.files

import app.telegram.TelegramDownloader
import org.drinkless.tdlib.TdApi

class TelegramMediaExtractor : TelegramFileManager {
    private var downloader: TelegramDownloader? = null

    override suspend fun downloadFile(file: TdApi.File?): String? {
        if (file == null) {
            return null
        }

        val localFile = file.local

        if (localFile.isDownloadingCompleted) {
            return localFile.path
        }

        // A download that is already running is not awaited; null is returned at once.
        if (!localFile.canBeDownloaded || localFile.isDownloadingActive) {
            return null
        }

        // The arguments are priority 32 (the highest), offset 0 and limit 0 for the whole file,
        // with synchronous true so the request returns only once the download is done.
        val downloadFile = TdApi.DownloadFile(file.id, 32, 0, 0, true)
        // A missing downloader or a result that is not a TdApi.File both yield null.
        val downloadedFile = downloader?.download(downloadFile) as? TdApi.File ?: return null

        return downloadedFile.local?.path
    }

    override fun setDownloadListener(downloader: TelegramDownloader) {
        this.downloader = downloader
    }

    override fun getLocalPath(file: TdApi.File?): String? {
        return file?.local?.path
    }
}
