/*
 * Opens the private shared preferences file named TreeErrorReporter and keeps its handle for use.
 */
package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;

public final class ErrorReportPrefs {
    public final SharedPreferences prefs;

    public ErrorReportPrefs(Context context) {
        prefs = context.getSharedPreferences("TreeErrorReporter", Context.MODE_PRIVATE);
    }

}
