/*
 * Suspend block run inside a preferences edit that writes each entry of a String-to-Integer map as
 * an int preference keyed by the entry name plus keySuffix. create makes a new instance holding
 * the same data store, map and suffix along with the editor. invokeSuspend walks the map once and
 * sets one key per entry without suspending. Keys already present under the same name are
 * overwritten, and keys not in the map are left as they are.
 */
package app.icon;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@DebugMetadata(c = "com.evbetro.common.managers.appicons.IconpackDataStore$save$4", f = "IconpackDataStore.kt", l = {}, m = "invokeSuspend")
public final class SaveEntriesAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create. invokeSuspend casts it to MutablePreferences.
    public Object editor;
    public final IconpackDataStore dataStore;
    // Iterated directly during the edit, so changing the map's structure while the loop runs may
    // make the iterator throw ConcurrentModificationException.
    public final HashMap<String, Integer> entries;
    // Appended after the name with no separator, so any separator must be part of the suffix
    // itself.
    public final String keySuffix;

    public SaveEntriesAction(IconpackDataStore iconpackDataStore, HashMap<String, Integer> entries, String keySuffix, Continuation<? super SaveEntriesAction> continuation) {
        super(2, (Continuation) continuation);
        this.dataStore = iconpackDataStore;
        this.entries = entries;
        this.keySuffix = keySuffix;
    }

    @Override
    public final Continuation<Unit> create(Object editor, Continuation<?> continuation) {
        // The map is passed by reference, so every copy reads the caller's current contents.
        SaveEntriesAction copy = new SaveEntriesAction(this.dataStore, this.entries, this.keySuffix, (Continuation) continuation);
        copy.editor = editor;
        return (Continuation<Unit>) (Continuation) copy;
    }

    @Override
    public final Object invoke(Object editor, Object continuation) {
        return ((SaveEntriesAction) (Object) create((MutablePreferences) editor, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.editor;
        Iterator<Map.Entry<String, Integer>> it = this.entries.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // For an entry "mail" mapped to 3 with keySuffix "_row", intKey("mail_row") gets 3.
            // A different suffix keeps entries with the same name apart.
            mutablePreferences.set(PreferencesKeys.intKey(((String) entry.getKey()) + this.keySuffix), (Integer) entry.getValue());
        }
        // An empty map reaches this point with nothing written.
        return Unit.INSTANCE;
    }
}
