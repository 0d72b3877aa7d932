/*
 * Makes sure a file is local before reporting it. A non-file result dispatches null, and a
 * finished download dispatches the file at once. A file that can be downloaded but is not yet
 * downloading triggers a DownloadFile request, and a FileResultHandler forwards that request's
 * reply to the same dispatcher.
 */
package app.telegram;

import app.ui2.ResultDispatcher;

import org.drinkless.tdlib.Client;
import org.drinkless.tdlib.TdApi;

public final class FileDownloadHandler implements Client.ResultHandler {
    public final TelegramClient client;
    public final ResultDispatcher callback;

    public FileDownloadHandler(TelegramClient client, ResultDispatcher callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onResult(TdApi.Object object) {
        if (object.getConstructor() != 1263291956) {
            callback.dispatch(null);
            return;
        }

        TdApi.File file = (TdApi.File) object;
        TelegramClient client = this.client;
        ResultDispatcher callback = this.callback;
        client.getClass();
        int id = file.id;
        TdApi.LocalFile local = file.local;
        if (local.isDownloadingCompleted) {
            if (callback != null) callback.dispatch(file);
        }
        else if (local.canBeDownloaded && !local.isDownloadingActive) {
            int n = 32;
            long l = 0;
            // Passes priority 32, offset 0 and limit 0, with synchronous set to true, so the reply
            // comes after the download finishes rather than right away.
            client.client.send(
                   new TdApi.DownloadFile(
                           id,
                           n,
                           l,
                           l,
                           true
                   ),
                    new FileResultHandler(callback)
            );
        }
    }
}
