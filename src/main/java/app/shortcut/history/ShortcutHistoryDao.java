package app.shortcut.history;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface ShortcutHistoryDao {

    Object insert(ShortcutHistoryEntity entry, Continuation cont);

    /**
     * Emits at most the ten newest rows, the same ten that trim keeps.
     */
    Flow observeRecent();

    Object trim(Continuation cont);

    Object delete(String id, String pkg, Continuation<? super Unit> cont);
}
