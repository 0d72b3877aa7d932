/*
 * Sends debug and error messages to the Android log under a tag prefixed with "TRuntime.", only
 * when that full tag is loggable at the matching level.
 */
package app.log;

import android.util.Log;

public final class TLog {
    public static void debug(String tag, String format, Object arg) {
        String fullTag = "TRuntime.".concat(tag);
        // Level 3 is Log.DEBUG, so String.format runs only when debug output is enabled for this
        // tag.
        if (Log.isLoggable(fullTag, 3)) {
            Log.d(fullTag, String.format(format, arg));
        }
    }

    public static void error(String tag, String message, Exception exception) {
        String fullTag = "TRuntime.".concat(tag);
        if (Log.isLoggable(fullTag, 6)) {
            Log.e(fullTag, message, exception);
        }
    }
}
