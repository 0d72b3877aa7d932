/*
 * Suspending interface in Kotlin coroutine form for submitting a list of tile items and a list of
 * string-integer pairs.
 */
package app.launcher.sync;

import java.util.List;

import app.apps.TileItem;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AppListSink {
    Object submitAppEntries(List<TileItem> list, Continuation<? super Unit> continuation);

    Object submitCounts(List<Pair<String, Integer>> list, Continuation<? super Unit> continuation);
}
