/*
 * Finishes a video download once MediaDownloadManager has cached the file and loaded the stored
 * message. It marks the MessageEntity as downloaded and no longer downloadable, attaches a
 * "media_video" MessageMedia, and saves it back. It then sets the manager's completed flag, so
 * later onFileReady calls return early.
 */
package app.media;

import app.ui2.ResultDispatcher;

import com.evbetro.bllocjavatree.data.databases.messagesdatabase.MessageEntity;
import com.evbetro.bllocjavatree.data.databases.messagesdatabase.MessagesRepository;
import com.evbetro.bllocjavatree.data.databases.utils.dataobjects.MessageMedia;

import org.drinkless.tdlib.TdApi;

public final class VideoDownloadCallback implements ResultDispatcher.ResultCallback {
    public final MediaDownloadManager downloader;

    public final TdApi.File file;

    public final String fileName;

    public final MessagesRepository database;

    public VideoDownloadCallback(MediaDownloadManager downloader, TdApi.File file, String fileName, MessagesRepository database) {
        this.downloader = downloader;
        this.file = file;
        this.fileName = fileName;
        this.database=database;
    }

    @Override
    public void onResult(Object result) {
        MessageEntity messageEntity=(MessageEntity) result;
        messageEntity.canDownload=false;
        messageEntity.isDownloaded=true;

        String file_path = file.local.path;
        // Keeps the text after the last slash, so "/files/v.mp4" gives "v.mp4"; a path with no
        // slash stays whole.
        String path = file_path.substring(file_path.lastIndexOf("/") + 1);
        String encryptedPath = downloader.buildFileName(fileName);
        messageEntity.media = new MessageMedia(fileName, "media_video", path, encryptedPath);
        database.addMessage(messageEntity);
        downloader.completed = true;
    }
}
