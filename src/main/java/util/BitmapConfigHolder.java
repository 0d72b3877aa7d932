package util;

import android.net.Uri;

import kotlin.collections.CollectionsKt;

public final class BitmapConfigHolder {
    /**
     * A file URI into the app's assets (file:///android_asset/...) is not a file on disk.
     */
    public static boolean isExcludedUri(Uri uri) {
        return "file".equals(uri.getScheme()) && "android_asset".equals(CollectionsKt.firstOrNull(uri.getPathSegments()));
    }
}
