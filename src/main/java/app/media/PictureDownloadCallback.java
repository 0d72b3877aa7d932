/*
 * Finishes a picture download once MediaDownloadManager has cached the file and loaded the stored
 * message. It marks the MessageEntity as downloaded and no longer downloadable, attaches a
 * "media_picture" MessageMedia, saves it back, and sets the manager's completed flag.
 */
package app.media;

import app.ui2.ResultDispatcher;

import com.evbetro.bllocjavatree.data.databases.messagesdatabase.MessageEntity;
import com.evbetro.bllocjavatree.data.databases.messagesdatabase.MessagesRepository;
import com.evbetro.bllocjavatree.data.databases.utils.dataobjects.MessageMedia;

import org.drinkless.tdlib.TdApi;

public final class PictureDownloadCallback implements ResultDispatcher.ResultCallback {
    public final MediaDownloadManager downloader;
    public final TdApi.File file;

    public final String fileName;

    public final MessagesRepository database;

    public PictureDownloadCallback(MediaDownloadManager downloader, TdApi.File file, String fileName, MessagesRepository database) {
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

        String file_path=file.local.path;
        // Keeps the text after the last slash, so "/files/p.jpg" gives "p.jpg".
        String path=file_path.substring(file_path.lastIndexOf("/")+1);
        // Unlike the other download callbacks, the second path stored is the client's own local
        // file path, not the cache path from buildFileName.
        String encryptedPath=file.local.path;
        messageEntity.media=new MessageMedia(fileName,"media_picture",path,encryptedPath);
        database.addMessage(messageEntity);
        downloader.completed =true;
    }
}
