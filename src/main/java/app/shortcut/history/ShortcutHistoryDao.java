/*
 * Suspending access to the recent-shortcut history. insert, trim and delete complete through a
 * Continuation with Unit, while observeRecent returns a Flow of entry lists.
 */
package app.shortcut.history;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface ShortcutHistoryDao {

    Object insert(ShortcutHistoryEntity entry, Continuation<? super Unit> cont);

    Flow<List<ShortcutHistoryEntity>> observeRecent();

    Object trim(Continuation<? super Unit> cont);

    Object delete(String id, String pkg, Continuation<? super Unit> cont);
}
