/*
 * Suspend block run inside a preferences edit: it receives the MutablePreferences editor and
 * leaves it empty, returning Unit without suspending. create builds a new instance bound to the
 * editor it is given, and invoke chains create and invokeSuspend in one call, so each edit gets
 * its own instance.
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
 * Runs inside a preferences edit. It clears the editor, which removes every entry it holds, not
 * only custom-icon keys.
 */
@DebugMetadata(c = "com.evbetro.common.managers.appicons.IconpackDataStore$clearCustomIconsData$2", f = "IconpackDataStore.kt", l = {}, m = "invokeSuspend")
public final class ClearCustomIconsDataAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create. invokeSuspend calls clear on it, so it must be filled before that runs.
    public Object editor;

    // Never used; always throws.
    public ClearCustomIconsDataAction() {
        super(0);
        throw null;
    }

    public ClearCustomIconsDataAction(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object editor, Continuation<?> continuation) {
        // Arity 2 matches the two-argument invoke.
        ClearCustomIconsDataAction copy = new ClearCustomIconsDataAction(2, (Continuation) continuation);
        copy.editor = editor;
        return (Continuation<Unit>) (Continuation) copy;
    }

    @Override
    public final Object invoke(Object editor, Object continuation) {
        return ((ClearCustomIconsDataAction) (Object) create((MutablePreferences) editor, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried by the resumed result. invoke passes Unit, so on that path
        // the code goes on to clear.
        ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.editor;
        mutablePreferences.clear();
        return Unit.INSTANCE;
    }
}
