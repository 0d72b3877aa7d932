/*
 * Keeps a short rolling text log in the private SharedPreferences file RatioMemoryReporter, under
 * the single key log, each call adding one timestamped line.
 */
package app.insets;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class RatioMemoryLogger {
    public final SharedPreferences prefs;

    public RatioMemoryLogger(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = context.getSharedPreferences("RatioMemoryReporter", 0);
    }

    // Appends a timestamped line, keeping at most the last 50 lines.
    public final void appendLog(String text) {
        try {
            SharedPreferences sharedPreferences = this.prefs;
            String string = sharedPreferences.getString("log", "");
            String str = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()) + " - " + text + "\n";
            String str2 = string + str;
            String[] strSplit = str2.split("\n");
            // Trimming starts once the combined text splits into 50 or more lines. 50 stored lines
            // plus a new one give 51, and the loop copies indices 1 to 50, dropping the oldest.
            // Text that itself contains newlines counts as several lines.
            if (strSplit.length >= 50) {
                StringBuilder sb = new StringBuilder("");
                for (int length = strSplit.length - 50; length < strSplit.length; length++) {
                    sb.append(strSplit[length]);
                    sb.append("\n");
                }
                str2 = sb.toString();
            }
            // apply writes asynchronously; exceptions from any step are swallowed so logging does
            // not disturb the caller.
            sharedPreferences.edit().putString("log", str2).apply();
        } catch (Exception unused) {
        }
    }
}
