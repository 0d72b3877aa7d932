/*
 * Saves a finished media download into the app's caches and records it on the stored message.
 * onFileReady branches on the message's media type. Pictures are decoded, EXIF-rotated and written
 * as JPEG; videos get a 400x400 thumbnail plus a copy of the file. Stickers, GIFs, audio and
 * non-image documents are copied from a stream, while image documents are re-encoded like
 * pictures. On success it calls finishDownload, then loads the message with a type-specific
 * callback that updates the record and sets completed. On failure, reportError marks the item as
 * failed.
 */
package app.media;

import app.errors.ErrorResultCallback;
import app.font.ExtractorValidator;
import app.topics.TopicsService;
import app.conversationlist.ActionCache;
import app.conversationlist.AppComponentEntity;
import app.conversationlist.Message2;
import app.telegram.TelegramClient;
import app.ui2.BitmapDiskCache;
import app.ui2.ExifRotator;
import app.ui2.MediaFileCache;
import app.ui2.ResultDispatcher;
import app.ui.deferred.ActionRunnable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.CancellationSignal;
import android.util.Log;
import android.util.Size;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import com.evbetro.bllocjavatree.data.databases.messagesdatabase.MessagesRepository;

import org.drinkless.tdlib.TdApi;

public final class MediaDownloadManager implements Mapper {
    public final Message2 messageInfo;
    public final TopicsService callback;
    public final Context context;
    public final TelegramClient downloader;
    public final MessagesRepository database;
    /**
     * Set by the download callbacks after the record is updated; once true, onFileReady returns at
     * once, so repeated finished events save nothing twice.
     */
    public boolean completed;


    /**
     * completed starts false; the callback is kept under the TopicsService type and cast back to
     * AppComponentEntity.Callback wherever the UI is touched.
     */
    public MediaDownloadManager(Message2 messageInfo, AppComponentEntity.Callback callback, Context context, TelegramClient telegramClient, MessagesRepository database) {
        this.messageInfo = messageInfo;
        this.callback = callback;
        this.context = context;
        this.downloader = telegramClient;
        this.database = database;
        this.completed = false;
    }

    /**
     * Returns null when the path can't be opened, after printing the stack trace.
     */
    public static InputStream openStream(String filePath) {
        try {
            return Files.newInputStream(Paths.get(filePath));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Media types not matched below fall through without saving or touching the UI; a null file
     * shows the error text only, with no database change.
     */
    public final void onFileReady(TdApi.File file, TelegramClient.EventListener listen) {
        if (completed) {
            return;
        }

        if (file != null) {
            if (messageInfo.media.type.equals("media_picture")) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.local.path);
                Bitmap rotatedBitmap = ExifRotator.rotate(file.local.path, bitmap);
                // The cache name is the title with spaces removed plus the chat and message keys:
                // "My Chat", 12 and 34 give "MyChat1234.jpeg".
                String fileName = messageInfo.title.replace(" ", "") + messageInfo.chatKey + messageInfo.messageKey + ".jpeg";

                final boolean b = BitmapDiskCache.saveBitmap(context, "conversationMedia", rotatedBitmap, fileName, Bitmap.CompressFormat.JPEG);

                // Only the decoded original is recycled here, after the rotated copy has been
                // written.
                bitmap.recycle();

                // finishDownload runs first, so the status is updated and the listener
                // unregistered before the record is fetched and rewritten.
                if (b) {
                    finishDownload(listen, callback, downloader);
                    database.getMessage(messageInfo.media.messageId, new ResultDispatcher<>(new PictureDownloadCallback(this, file, fileName, database)));
                } else
                    reportError();

            } else if (messageInfo.media.type.equals("media_video")) {
                Bitmap bitmap = null;
                Size size = new Size(400, 400);
                CancellationSignal ca = new CancellationSignal();

                try {
                    // Thumbnails are only created from API level 29 (Q); on older devices bitmap
                    // stays null and is still passed to saveBitmap.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        bitmap = ThumbnailUtils.createVideoThumbnail(new File(file.local.path), size, ca);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                String fileName = messageInfo.title.replace(" ", "") + messageInfo.chatKey + messageInfo.messageKey + ".jpeg";

                // The same fileName serves both the thumbnail and the copied video file.
                final boolean b = BitmapDiskCache.saveBitmap(context, "conversationMedia", bitmap, fileName, Bitmap.CompressFormat.PNG);

                if (bitmap != null)
                    bitmap.recycle();

                InputStream inputStream = openStream(file.local.path);
                final boolean b1 = MediaFileCache.saveMediaFile(context, inputStream, fileName);

                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Both the thumbnail and the copy must succeed for the download to count.
                if (b && b1) {
                    finishDownload(listen, callback, downloader);
                    database.getMessage(messageInfo.media.messageId, new ResultDispatcher<>(new VideoDownloadCallback(this, file, fileName, database)));
                } else
                    reportError();

            } else if (messageInfo.media.type.equals("media_sticker")) {
                String file_path = file.local.path;
                // Keeps the original extension including its dot, so "/files/s.webp" gives
                // ".webp"; a path without a dot makes substring throw.
                String file_extension = file_path.substring(file_path.lastIndexOf("."));
                String fileName = messageInfo.title.replace(" ", "") + messageInfo.chatKey + messageInfo.messageKey + file_extension;

                InputStream inputStream = openStream(file.local.path);
                final boolean b = MediaFileCache.saveMediaFile(context, inputStream, fileName);
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (b) {
                    finishDownload(listen, callback, downloader);
                    database.getMessage(messageInfo.media.messageId, new ResultDispatcher<>(new StickerDownloadCallback(this, file, fileName, database)));
                } else
                    reportError();

            } else if (messageInfo.media.type.equals("gif")) {
                // GIFs are stored under an .mp4 name and copied from the opened stream.
                String fileName = messageInfo.title.replace(" ", "") + messageInfo.chatKey + messageInfo.messageKey + ".mp4";


                InputStream inputStream = openStream(file.local.path);
                final boolean b = MediaFileCache.saveMediaFile(context, inputStream, fileName);

                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (b) {
                    finishDownload(listen, callback, downloader);
                    database.getMessage(messageInfo.media.messageId, new ResultDispatcher<>(new GifDownloadCallback(this, file, fileName, database)));
                } else
                    reportError();

            } else if (messageInfo.media.type.equals("document")) {
                String docType = "";
                String fileName = messageInfo.title.replace(" ", "") + messageInfo.chatKey + messageInfo.messageKey;
                boolean b;
                try {
                    // Takes the top-level MIME type from the file extension, so "image/png" gives
                    // "image". An unknown extension leaves mimeType null; the exception is caught
                    // and docType stays empty.
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ActionCache.getFileExtension(file.local.path));
                    docType = mimeType.substring(0, mimeType.indexOf("/"));
                } catch (Exception e) {
                    // unknown MIME type: docType stays empty
                }
                // matches needs the whole string to be "image", so only image MIME types take this
                // branch.
                if (docType.matches("image")) {
                    Bitmap bitmap = BitmapFactory.decodeFile(file.local.path);
                    Bitmap rotatedBitmap = ExifRotator.rotate(file.local.path, bitmap);


                    // Image documents get a .jpeg suffix; other documents keep the extension-less
                    // name.
                    fileName = ExtractorValidator.concat(fileName, ".jpeg");
                    b = BitmapDiskCache.saveBitmap(context, "conversationMedia", rotatedBitmap, fileName, Bitmap.CompressFormat.JPEG);
                    if (bitmap != null)
                        bitmap.recycle();
                } else {
                    InputStream inputStream = openStream(file.local.path);
                    b = MediaFileCache.saveMediaFile(context, inputStream, fileName);

                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (b) {
                    finishDownload(listen, callback, downloader);
                    database.getMessage(messageInfo.media.messageId, new ResultDispatcher<>(new DocumentDownloadCallback(this, file, fileName, database)));
                } else
                    reportError();

            } else if (messageInfo.media.type.equals("voicenote") || messageInfo.media.type.equals("audio")) {
                // Voice notes and audio share one branch and the .oga suffix.
                String fileName = messageInfo.title.replace(" ", "") + messageInfo.chatKey + messageInfo.messageKey + ".oga";

                InputStream inputStream = openStream(file.local.path);

                final boolean b = MediaFileCache.saveMediaFile(context, inputStream, fileName);

                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (b) {
                    finishDownload(listen, callback, downloader);
                    database.getMessage(messageInfo.media.messageId, new ResultDispatcher<>(new AudioDownloadCallback(this, file, fileName, database)));
                } else
                    reportError();
            }

        } else {
            AppComponentEntity.Callback entityCallback = (AppComponentEntity.Callback) callback;
            Log.d("MEDIA_DOWNLOAD_TEST", "onError: ");
            entityCallback.owner.binding.statusText.setText("Error File");
        }
    }

    /**
     * Shows the error text, then loads the message through a repository fetched by getInstance
     * rather than the field, and hands it to ErrorResultCallback.
     */
    public final void reportError() {
        AppComponentEntity.Callback entityCallback = (AppComponentEntity.Callback) callback;
        Log.d("MEDIA_DOWNLOAD_TEST", "onError: ");
        entityCallback.owner.binding.statusText.setText("Error File");
        MessagesRepository database = MessagesRepository.getInstance(context);

        database.getMessage(messageInfo.media.messageId, new ResultDispatcher<>(new ErrorResultCallback(this, database)));
    }

    /**
     * Static, so everything it needs is passed in. It posts the finished status with
     * ActionRunnable code 4, the same code DownloadEventListener posts, then removes the listener
     * from the client's listeners collection. A failure there is printed, not thrown.
     */
    public static void finishDownload(TelegramClient.EventListener listen, TopicsService callback, TelegramClient downloader) {
        AppComponentEntity.Callback entityCallback = (AppComponentEntity.Callback) callback;
        Log.d("MEDIA_DOWNLOAD_TEST", "onFinished: ");
        entityCallback.owner.binding.statusText.post(new ActionRunnable(entityCallback, 4));
        try {
            downloader.listeners.remove(listen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the cache path for a stored file name; any exception yields an empty string, which
     * the callbacks then store as the media path.
     */
    public final String buildFileName(String s) {
        try {
            return MediaFileCache.getMediaFilePath(context, s);
        } catch (Exception e) {
            return "";
        }
    }
}
