/*
 * Reports an app's storage size, app bytes plus data bytes, to a UsageCallback after a background
 * StorageStatsManager query.
 */
package ui.animation;

import app.ui.listeners.EditorCallbacks;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

public final class StorageUsageTask extends AsyncTask<Void, Void, Long> {
    public final UsageCallback callback;
    public final StorageStatsManager storageStatsManager;
    public ApplicationInfo appInfo;

    public StorageUsageTask(Context context, String packageName, EditorCallbacks callback) {
        this.callback = callback;
        storageStatsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
        // The package lookup happens on the constructing thread. If the package is missing,
        // appInfo stays null and the catch in doInBackground turns the resulting exception into 0.
        try {
            appInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final Long doInBackground(Void... params) {
        long usage;
        try {
            // storageUuid picks the volume the app is installed on, and uid picks the app itself.
            StorageStats stats = storageStatsManager.queryStatsForUid(appInfo.storageUuid, appInfo.uid);
            usage = stats.getDataBytes();
            usage += stats.getAppBytes();
        } catch (Exception e) {
            usage = 0;
            Log.e("GetAppStorage", "doInBackground: ", e);
        }
        return usage;
    }

    @Override
    public final void onPostExecute(Long usage) {
        // Runs on the main thread with the byte count, or 0.
        callback.onUsageMeasured(usage);
    }
}
