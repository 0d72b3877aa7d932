package app.notes.ui2;

import functions.Function1;
import functions.Function2;

import coroutines.CoroutineScope;

import stdlib.ResultKt;
import stdlib.Unit;

import continuation.Continuation2;

import intrinsics.CoroutineSingletons;

import suspending.DebugMetadata;
import suspending.SuspendLambda;

/**
 * Calls the captured callback once with the captured boolean, then completes without suspending.
 */
@DebugMetadata(c = "com.daldatia.feature.root.cards.notes.composables.cards.NotesCardKt$NotesCard$6$1", f = "NotesCard.kt", l = {}, m = "invokeSuspend")
public final class CallbackInvokeCoroutine extends SuspendLambda implements Function2 {
    public final Function1<Boolean, Unit> $callback;
    public final boolean $it;

    public CallbackInvokeCoroutine(Function1<? super Boolean, Unit> callback, boolean value , Continuation2<? super CallbackInvokeCoroutine> continuation) {
        super(2, (Continuation2) continuation);
        // Unchecked cast. It holds because a callback that accepts any supertype of Boolean also
        // accepts a Boolean.
        @SuppressWarnings("unchecked")
        Function1<Boolean, Unit> cb = (Function1<Boolean, Unit>) callback;
        this.$callback = cb;
        this.$it = value;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Exceptions thrown by the callback propagate out of invokeSuspend to the launching scope.
        this.$callback.invoke(this.$it);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
        return (Continuation2<Unit>) (Continuation2) new CallbackInvokeCoroutine(this.$callback, this.$it, (Continuation2) continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((CallbackInvokeCoroutine) (Object) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
