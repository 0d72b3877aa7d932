/*
 * Runs as a DataStore edit transform that clears the showIconsUpdateFp flag in a
 * MutablePreferences. It captures no value. invoke has create build a new instance with arity 2
 * and hand it the preferences object, and invokeSuspend writes false there.
 */
package app.dornedex;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.datastore.preferences.core.MutablePreferences;

@DebugMetadata(c = "com.evbetro.common.data.dornedex.DorneDexRepository$setIconsShouldUpdate$2", f = "DorneDexRepository.kt", l = {}, m = "invokeSuspend")
public final class IconsUpdateFlagReset extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create and null otherwise.
    public Object editor;

    // Always fails with a NullPointerException.
    public IconsUpdateFlagReset() {
        super(0);
        throw null;
    }

    // This is the working constructor; create passes arity 2, which matches the preferences object
    // and continuation that invoke takes.
    public IconsUpdateFlagReset(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((IconsUpdateFlagReset) (Object) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        IconsUpdateFlagReset iconsUpdateFlagReset = new IconsUpdateFlagReset(2, continuation);
        iconsUpdateFlagReset.editor = obj;
        return (Continuation<Unit>) (Continuation) iconsUpdateFlagReset;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only if given a failed Result. invoke passes Unit, so on that path control
        // reaches the write.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.editor).set(DorneDexKeys2.showIconsUpdateFp, Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
