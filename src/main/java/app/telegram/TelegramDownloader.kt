package app.telegram

import org.drinkless.tdlib.TdApi

/** Runs a TDLib file download and suspends until TDLib answers (a TdApi.File or a TdApi.Error). */
interface TelegramDownloader {
    suspend fun download(file: TdApi.DownloadFile): Any
}
