/*
 * Background task that copies the media a notification points to into the app's cache, then
 * removes that notification. doInBackground takes its Context from the shared
 * TreeNotificationProcessor.instance, reads from the content URI, and stores images through
 * BitmapDiskCache or audio through MediaFileCache. On the main thread, onPostExecute schedules a
 * DeferredAction that cancels the notification and broadcasts NOTIFICATION_MEDIA_ADDED. If that
 * processor instance is null, both the caching and the follow-up are skipped.
 */
package app.notification.whatsapp;

import app.notifications2.TreeNotificationProcessor;
import app.ui2.BitmapDiskCache;
import app.ui2.MediaFileCache;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

public final class MediaDownloadTask extends AsyncTask<Void, Void, Boolean> {

    public final String uri;
    public final String fileName;
    public final Bitmap.CompressFormat compressFormat;
    public final StatusBarNotification notification;
    public final String mediaType;

    public MediaDownloadTask(String uri, String fileName, String mediaType, Bitmap.CompressFormat compressFormat, StatusBarNotification notification) {
        this.uri = uri;
        this.fileName = fileName;
        this.compressFormat = compressFormat;
        this.notification = notification;
        this.mediaType = mediaType;
    }

    @Override
    public Boolean doInBackground(Void... params) {
        String mediaType = this.mediaType;
        String uri = this.uri;
        String fileName = this.fileName;
        InputStream inputStream = null;
        // A null mediaType makes this switch throw NullPointerException; types not listed here
        // fall through to the final FALSE.
        switch (mediaType) {
            case "media_picture": {
                TreeNotificationProcessor treeNotificationProcessor = TreeNotificationProcessor.instance;
                Bitmap bitmap = null;
                boolean saved = false;
                if (treeNotificationProcessor != null) {
                    Context context = treeNotificationProcessor.context;
                    Bitmap loadBitmap = BitmapDiskCache.loadBitmap(context, fileName);
                    // A bitmap already cached under fileName is only recycled; saved stays false,
                    // so the task reports false and downloads nothing.
                    if (loadBitmap != null) {
                        loadBitmap.recycle();
                    } else {
                        try {
                            Uri parse = Uri.parse(uri);
                            ContentResolver contentResolver = context.getContentResolver();
                            inputStream = contentResolver.openInputStream(parse);
                            // decodeStream returns null for data it cannot decode, which skips the
                            // save below.
                            bitmap = BitmapFactory.decodeStream(inputStream);
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        if (bitmap != null) {
                            // Saves into the conversationMedia folder in the chosen compress
                            // format, then recycles the decoded bitmap.
                            saved = BitmapDiskCache.saveBitmap(context, "conversationMedia", bitmap, fileName, this.compressFormat);
                            bitmap.recycle();
                        }
                    }
                }
                return Boolean.valueOf(saved);
            }
            case "media_video":
                // Videos are not cached, so the result is always false.
                return Boolean.FALSE;
            case "voicenote":
            case "audio": {
                TreeNotificationProcessor treeNotificationProcessor1 = TreeNotificationProcessor.instance;
                Boolean bool = Boolean.FALSE;
                if (treeNotificationProcessor1 != null) {
                    Log.d("MediaCacheUtils", "getCachedMedia: conversationMedia" + fileName);
                    Context context = treeNotificationProcessor1.context;
                    File file = null;
                    // Looks for getCacheDir()/conversationMedia/fileName; for example, "a.opus"
                    // gives cache/conversationMedia/a.opus. A null fileName skips this lookup and
                    // forces a fresh copy.
                    if (fileName != null) {
                        File cacheDir = new File(context.getCacheDir(), "conversationMedia");
                        File cachedFile = new File(cacheDir, fileName);
                        if (cachedFile.exists()) {
                            file = cachedFile;
                        } else {
                            Log.d("MediaCacheUtils", "getCachedMedia: " + cachedFile.toPath());
                        }
                    }
                    // Any exception while opening is printed and leaves inputStream null, so
                    // nothing is saved and the result stays false.
                    if (file == null) {
                        try {
                            inputStream = context.getContentResolver().openInputStream(Uri.parse(uri));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (inputStream != null) {
                            bool = Boolean.valueOf(MediaFileCache.saveMediaFile(context, inputStream, fileName));
                        }
                    } else {
                        // An existing cached file counts as success without copying.
                        bool = Boolean.TRUE;
                    }
                }
                return bool;
            }
        }
        return Boolean.FALSE;
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(Boolean bool) {
        super.onPostExecute(bool);
        // The result is not checked: the cancel and the broadcast happen after success and failure
        // alike, but only while the processor instance exists.
        TreeNotificationProcessor treeNotificationProcessor = TreeNotificationProcessor.instance;
        if (treeNotificationProcessor != null) {
            // The cancel runs on the main looper at least 100 ms later, outside this callback, and
            // reads this task's notification.
            new Handler(Looper.getMainLooper()).postDelayed(new DeferredAction(this, treeNotificationProcessor), 100L);
            Intent intent = new Intent("NOTIFICATION_MEDIA_ADDED");
            treeNotificationProcessor.context.sendBroadcast(intent);
        }
    }
}
