/*
 * Suspend block for a preferences edit that stores one string value under a key named by the
 * caller, replacing any earlier value of that name. create builds a new instance holding the key
 * name, the value and the editor, and invoke runs it at once. invokeSuspend makes a single set and
 * returns Unit without suspending.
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

/**
 * Saves one custom icon pack value under stringKey(customPackKey). Unlike the gray-scale write,
 * the raw key is wrapped first.
 */
@DebugMetadata(c = "com.evbetro.common.managers.appicons.IconpackDataStore$setCustomIconPack$2", f = "IconpackDataStore.kt", l = {}, m = "invokeSuspend")
public final class SetCustomIconPackAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    // Used exactly as given, with no prefix or suffix, so it shares a namespace with every other
    // string key in the same preferences.
    public final String customPackKey;
    // Written as is under that key.
    public final String customPackValue;

    public SetCustomIconPackAction(String customPackKey, String customPackValue, Continuation<? super SetCustomIconPackAction> continuation) {
        super(2, (Continuation) continuation);
        this.customPackKey = customPackKey;
        this.customPackValue = customPackValue;
    }

    @Override
    public final Continuation<Unit> create(Object editor, Continuation<?> continuation) {
        // Key and value are copied into each new instance, so one block can serve repeated edits
        // with the same pair.
        SetCustomIconPackAction copy = new SetCustomIconPackAction(this.customPackKey, this.customPackValue, (Continuation) continuation);
        copy.editor = editor;
        return (Continuation<Unit>) (Continuation) copy;
    }

    @Override
    public final Object invoke(Object editor, Object continuation) {
        return ((SetCustomIconPackAction) (Object) create((MutablePreferences) editor, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure in the resumed result is rethrown here, so nothing is written on that path.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) this.editor).set(PreferencesKeys.stringKey(this.customPackKey), this.customPackValue);
        return Unit.INSTANCE;
    }
}
