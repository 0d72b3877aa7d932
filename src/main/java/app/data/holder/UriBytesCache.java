/*
 * Caches bytes per Uri and holds at most four entries.
 */
package app.data.holder;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public final class UriBytesCache extends LinkedHashMap<Uri, byte[]> {
    public final int maxEntries;

    public UriBytesCache(int i) {
        // The false flag keeps insertion order, so reading an entry doesn't save it from eviction.
        // The argument i sets only the initial capacity.
        super(i, 1.0f, false);
        this.maxEntries = 4;
    }

    @Override // java.util.LinkedHashMap
    public final boolean removeEldestEntry(Map.Entry<Uri, byte[]> entry) {
        return size() > this.maxEntries;
    }
}
