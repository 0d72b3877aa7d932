/*
 * Converts a Uri to a File only when it names an absolute local path. Excluded Uris, schemes other
 * than a null scheme or exactly "file", relative paths and Uris with no path segments all yield
 * null.
 */
package app.data.mapper;

import coil.request.Options;


import android.net.Uri;

import java.io.File;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class UriToFileMapper implements Mapper<Uri, File> {
    @Override
    public final File map(Uri uri, Options context) {
        File file;
        // Excluded Uris return null before the scheme is read.
        if (util.BitmapConfigHolder.isExcludedUri(uri)) {
            return null;
        }
        String scheme = uri.getScheme();
        // The comparison is case-sensitive, so a scheme written "FILE" falls through to null.
        if (scheme == null || scheme.equals("file")) {
            String path = uri.getPath();
            if (path == null) {
                path = "";
            }
            // A bare "/" has no segments and a relative path such as "a/b" lacks the leading
            // slash, so both map to null.
            if (StringsKt.startsWith(path, '/', false) && CollectionsKt.firstOrNull(uri.getPathSegments()) != null) {
                // Drop the scheme so the string form is a plain path
                if (uri.getScheme() != null) {
                    uri = uri.buildUpon().scheme(null).build();
                }
                file = new File(uri.toString());
            } else {
                file = null;
            }
            return file;
        }
        return null;
    }
}
