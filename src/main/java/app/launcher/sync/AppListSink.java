package app.launcher.sync;

import java.util.List;

import ktbase.Pair2;
import ktbase.Unit;
import ktcoroutines.Continuation2;
import tiles.TileItem;

/**
 * Suspend-style sink for app tile entries and for string/count pairs.
 */
public interface AppListSink {
    Object submitAppEntries(List<TileItem> list, Continuation2<? super Unit> continuation);

    Object submitCounts(List<Pair2<String, Integer>> list, Continuation2<? super Unit> continuation);
}
