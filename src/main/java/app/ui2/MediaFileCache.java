/*
 * Copies media streams into the cacheDir/conversationMedia directory and builds the matching path.
 * getMediaFilePath therefore points at the file that saveMediaFile writes for the same name.
 */
package app.ui2;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class MediaFileCache {
    public static String getMediaFilePath(Context context, String fileName) {
        return context.getCacheDir() + File.separator + "conversationMedia" + File.separator + fileName;
    }

    /**
     * Copies the input in 1 KB chunks until read returns 0 or -1. The output is always closed in
     * finally, but the input stream is left for the caller to close. Only a read or write failure
     * reaches the false return.
     */
    public static boolean saveMediaFile(Context context, InputStream is, String fileName) {
        File dirs = new File(context.getCacheDir(), "conversationMedia");
        if (!dirs.exists()) {
            dirs.mkdir();
        }
        OutputStream fos = null;
        File file = new File(dirs, fileName);
        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try {
            byte[] buf = new byte[1024];
            int len;
            if (fos != null) {
                while ((len = is.read(buf)) > 0) {
                    fos.write(buf, 0, len);
                }
            }
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
}
