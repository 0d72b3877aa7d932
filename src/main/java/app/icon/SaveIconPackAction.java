/*
 * Suspend block for a preferences edit that removes every entry from the editor and returns Unit
 * without suspending. create builds a new instance bound to the editor it is given, and invoke
 * runs create and invokeSuspend back to back.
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

/**
 * Same body as ClearCustomIconsDataAction: the editor is cleared. It
 * stores no pack itself.
 */
@DebugMetadata(c = "com.evbetro.common.managers.appicons.IconpackDataStore$saveIconPack$2", f = "IconpackDataStore.kt", l = {}, m = "invokeSuspend")
public final class SaveIconPackAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Filled only by create and read once by invokeSuspend.
    public Object editor;

    // Never used; always throws.
    public SaveIconPackAction() {
        super(0);
        throw null;
    }

    // create passes arity 2, matching the two-argument invoke.
    public SaveIconPackAction(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object editor, Continuation<?> continuation) {
        SaveIconPackAction copy = new SaveIconPackAction(2, (Continuation) continuation);
        copy.editor = editor;
        return (Continuation<Unit>) (Continuation) copy;
    }

    @Override
    public final Object invoke(Object editor, Object continuation) {
        return ((SaveIconPackAction) (Object) create((MutablePreferences) editor, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure in the resumed result before anything is removed.
        ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.editor;
        // After this the edit holds no keys, so values set earlier in the same edit are dropped
        // too. Writes meant to survive must come after it.
        mutablePreferences.clear();
        return Unit.INSTANCE;
    }
}
