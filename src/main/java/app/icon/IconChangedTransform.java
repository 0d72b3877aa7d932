/*
 * Five-argument suspend function that yields Unit whatever its first four inputs hold. Only the
 * fifth argument, the continuation, is used, to build the instance that runs.
 */
package app.icon;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;

@DebugMetadata(c = "com.evbetro.common.managers.appicons.IconManager$iconChanged$2", f = "IconManager.kt", l = {}, m = "invokeSuspend")
public final class IconChangedTransform extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    public IconChangedTransform(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) {
        // p1 to p4 are dropped and p5 is the continuation. A new instance is built on each call,
        // so runs share no state.
        return new IconChangedTransform(5, (Continuation) p5).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Returns at once without suspending. Any failure in the result was already rethrown
        // above.
        return Unit.INSTANCE;
    }
}
