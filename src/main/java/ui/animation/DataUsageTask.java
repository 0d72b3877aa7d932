/*
 * Measures, off the main thread, how many mobile-network bytes one app has sent and received since
 * the epoch, and reports the sum to a UsageCallback. There is no constructor, so callback,
 * packageName and context must be set before execute. doInBackground queries NetworkStatsManager
 * by the app's uid, and onPostExecute delivers the total on the main thread.
 */
package ui.animation;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

public final class DataUsageTask extends AsyncTask<Void, Void, Long> {
    public UsageCallback callback;
    public String packageName;
    public Context context;

    @Override
    public final Long doInBackground(Void... params) {
        long usage;
        NetworkStatsManager networkStatsManager;
        NetworkStats.Bucket bucket;
        NetworkStats networkStats;
        long total;

        try {

            String subscriberID = null;
            try {
                // The subscriber ID is read only below Android Q; from Q on it stays null, and a
                // failed read is logged and also leaves it null.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    subscriberID = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
                }
            } catch (Exception e) {
                Log.e("GetAppData", "getSubscriberId: ", e);
            }

            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            networkStatsManager = (NetworkStatsManager) context
                    .getSystemService(Context.NETWORK_STATS_SERVICE);
            networkStats = networkStatsManager.queryDetailsForUid(
                    ConnectivityManager.TYPE_MOBILE,
                    subscriberID,
                    0,
                    System.currentTimeMillis(),
                    info.uid);
            bucket = new NetworkStats.Bucket();
            total = 0L;
            do {
                networkStats.getNextBucket(bucket);
                // Each bucket adds received plus sent bytes: buckets of 1000+200 and 500+0 give
                // 1700.
                total = total + bucket.getRxBytes() + bucket.getTxBytes();
            } while (networkStats.hasNextBucket());
            networkStats.close();
            usage = total;
        } catch (Exception e) {
            // Any failure, such as an unknown package, reports 0.
            usage = 0;
            e.printStackTrace();
        }
        return usage;
    }

    @Override
    public final void onPostExecute(Long usage) {
        callback.onUsageMeasured(usage);
    }
}
