/*
 * Coroutine body that calls a Boolean callback once with a value captured at construction, then
 * finishes without suspending. invoke(scope, continuation) makes a fresh copy through create(),
 * bound to the given continuation, and runs its body at once, so the captured callback and value
 * carry over to every run.
 */
package app.notes.ui2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.daldatia.feature.root.cards.notes.composables.cards.NotesCardKt$NotesCard$6$1", f = "NotesCard.kt", l = {}, m = "invokeSuspend")
public final class CallbackInvokeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1<Boolean, Unit> $callback;
    public final boolean $it;

    public CallbackInvokeCoroutine(Function1<? super Boolean, Unit> callback, boolean value , Continuation<? super CallbackInvokeCoroutine> continuation) {
        // Arity 2 matches the Function2 shape of a scope plus a continuation.
        super(2, (Continuation) continuation);
        @SuppressWarnings("unchecked")
        Function1<Boolean, Unit> cb = (Function1<Boolean, Unit>) callback;
        this.$callback = cb;
        this.$it = value;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine is resumed with a failed result, the failure is rethrown here before
        // the callback runs.
        ResultKt.throwOnFailure(obj);
        this.$callback.invoke(this.$it);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CallbackInvokeCoroutine(this.$callback, this.$it, (Continuation) continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope, or the cast throws ClassCastException.
        return ((CallbackInvokeCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
