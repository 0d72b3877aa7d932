package app.shortcut.history;

import cl.Flow;

import sj.Unit;

public interface ShortcutHistoryDao {

    Object insert(ShortcutHistoryEntity entry, Continuation cont);

    /**
     * Emits at most the ten newest rows, the same ten that trim keeps.
     */
    Flow observeRecent();

    Object trim(Continuation cont);

    Object delete(String id, String pkg, wj.Continuation<? super Unit> cont);
}
