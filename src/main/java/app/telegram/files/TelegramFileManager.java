/*
 * TDLib file operations: a suspending download that resolves to a string, a local-path lookup, and
 * a downloader listener setter.
 */
package app.telegram.files;

import app.telegram.TelegramDownloader;

import kotlin.coroutines.Continuation;

import org.drinkless.tdlib.TdApi;

public interface TelegramFileManager {
    public Object downloadFile(TdApi.File file, Continuation<? super String> continuation);

    public String getLocalPath(TdApi.File file);

    public void setDownloadListener(TelegramDownloader telegramDownloader);
}
