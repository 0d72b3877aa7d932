/*
 * Stores and reads bitmaps as files under the app's cache directory. saveBitmap writes into a
 * caller-named subdirectory, while loadBitmap always reads from the conversationMedia
 * subdirectory. A saved bitmap can therefore only be loaded back when it was saved under that
 * directory name.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class BitmapDiskCache {
    /**
     * Compresses at quality 100 and returns true once the file is written and closed. On any
     * exception it prints the stack trace, recycles the caller's bitmap and returns false, so the
     * bitmap cannot be drawn after a failed save. mkdir creates only the last directory level.
     */
    public static boolean saveBitmap(Context context, String directoryName, Bitmap bitmap, String fileName, Bitmap.CompressFormat compressFormat) {
        File dirs = new File(context.getCacheDir(), directoryName);
        if (!dirs.exists()) {
            dirs.mkdir();
        }
        OutputStream fos;
        File file = new File(dirs, fileName);
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(compressFormat, 100, fos);
            fos.flush();
            fos.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (bitmap != null) {
            bitmap.recycle();
        }
        return false;
    }

    /**
     * Returns null for a null name or a missing file. Otherwise it decodes the file's contents
     * with BitmapFactory.
     */
    public static Bitmap loadBitmap(Context context, String cacheName) {
        if (cacheName == null) return null;
        InputStream is = null;
        File dirs = new File(context.getCacheDir(), "conversationMedia");
        File file = new File(dirs, cacheName);
        if (file.exists()) {
            try {
                is = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            return bitmap;
        }
        return null;
    }
}
