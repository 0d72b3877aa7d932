/*
 * Reacts to client file events for one media download. Progress events turn the byte counts into a
 * ratio and post it to the bound item's status text. The finished event posts the finished status
 * and passes the file to MediaDownloadManager.onFileReady together with this listener, which
 * finishDownload later removes from the client's listeners. The callback and manager fields are
 * cast back to their concrete types, which holds because the constructor only accepts those types.
 */
package app.media;

import android.util.Log;

import app.conversationlist.AppComponentEntity;
import app.conversationlist.RatioFetchJob;
import app.telegram.TelegramClient;
import app.topics.TopicsService;
import app.ui.deferred.ActionRunnable;

import org.drinkless.tdlib.TdApi;

public final class DownloadEventListener implements TelegramClient.EventListener {
    public final TopicsService callback;
    public final Mapper manager;

    public DownloadEventListener(AppComponentEntity.Callback callback, MediaDownloadManager manager) {
        this.callback = callback;
        this.manager = manager;
    }

    @Override
    public void onEvent(Object input, String event) {
        // Events without a payload are dropped before the cast to TdApi.File.
        if (input == null) {
            return;
        }

        TdApi.File file = (TdApi.File) input;

        if (event.equals("EVENT_FILE_DOWNLOADING")) {
            Log.d("MediaDownloadManager", "onNewEvent: EVENT_FILE_DOWNLOADING local.downloadedSize " + file.local.downloadedSize);
            Log.d("MediaDownloadManager", "onNewEvent: EVENT_FILE_DOWNLOADING local.downloadOffset " + file.local.downloadOffset);
            Log.d("MediaDownloadManager", "onNewEvent: EVENT_FILE_DOWNLOADING expectedSize " + file.expectedSize);
            Log.d("MediaDownloadManager", "onNewEvent: EVENT_FILE_DOWNLOADING ------------------------------------------------");

            // Float division of received bytes by expected bytes: 250 of 1000 gives 0.25.
            float progress = (float) file.local.downloadedSize / file.expectedSize;
            AppComponentEntity.Callback entityCallback = (AppComponentEntity.Callback) callback;
            AppComponentEntity entity = entityCallback.owner;
            // Progress is only shown while the view still shows this item.
            if (entity.binding.item.id == entityCallback.itemId) {
                Log.d("MEDIA_DOWNLOAD_TEST", "onProgress: " + progress);
                // post queues the update on the status view instead of touching the view from
                // inside this event callback.
                entity.binding.statusText.post(new RatioFetchJob(entityCallback, progress));
            }
        }
        // The two event names are checked separately, so a given event takes at most one branch.
        if (event.equals("EVENT_FILE_DOWNLOADED")) {
            AppComponentEntity.Callback entityCallback = (AppComponentEntity.Callback) callback;
            Log.d("MEDIA_DOWNLOAD_TEST", "onFinished: ");
            entityCallback.owner.binding.statusText.post(new ActionRunnable(entityCallback, 4));
            Log.e("MediaDownloadManager", "onNewEvent: FILE DOWNLOADED ------------------------------------------------");

            ((MediaDownloadManager) manager).onFileReady(file, this);
        }
    }
}
