/*
 * Suspend block for a preferences edit that records the selected icon pack by storing its package
 * string. create copies the data store and the pack into a new instance together with the editor.
 * invokeSuspend writes one string key and returns Unit without suspending.
 */
package app.icon;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.evbetro.common.managers.appicons.IconpackDataStore$saveIconPack$3", f = "IconpackDataStore.kt", l = {}, m = "invokeSuspend")
public final class SaveIconPackPrefAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    // Supplies getSelectedIconPackKey, so the key written is the one that data store defines.
    public final IconpackDataStore dataStore;
    // Only getPkg is read. The stored value is that string, not the object, so reading the key
    // back yields a package name.
    public final IconPack iconPack;

    public SaveIconPackPrefAction(IconpackDataStore iconpackDataStore, IconPack iconPack, Continuation<? super SaveIconPackPrefAction> continuation) {
        super(2, (Continuation) continuation);
        this.dataStore = iconpackDataStore;
        this.iconPack = iconPack;
    }

    @Override
    public final Continuation<Unit> create(Object editor, Continuation<?> continuation) {
        // Each edit gets its own instance, holding the same store and pack.
        SaveIconPackPrefAction copy = new SaveIconPackPrefAction(this.dataStore, this.iconPack, (Continuation) continuation);
        copy.editor = editor;
        return (Continuation<Unit>) (Continuation) copy;
    }

    @Override
    public final Object invoke(Object editor, Object continuation) {
        return ((SaveIconPackPrefAction) (Object) create((MutablePreferences) editor, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // After any failure is rethrown, the pack's package string goes under the selected-pack
        // key and replaces the earlier selection.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) this.editor).set(this.dataStore.getSelectedIconPackKey(), this.iconPack.getPkg());
        return Unit.INSTANCE;
    }
}
