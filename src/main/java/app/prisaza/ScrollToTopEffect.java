/*
 * When a boolean Compose state is true, calls a(0) on the stored k0.a_2 object, as a single
 * coroutine step that never suspends. create copies both references into a new instance, and
 * invoke runs that copy to the end.
 */
package app.prisaza;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.daldatia.feature.root.prisaza.PrisaZaListKt$PrisaZaList$7", f = "PrisaZaList.kt", l = {}, m = "invokeSuspend")
public final class ScrollToTopEffect extends SuspendLambda implements Function2 {
    public final k0.a_2 scrollAction;


    public final MutableState<Boolean> flagState;

    public ScrollToTopEffect(

            k0.a_2 scrollAction,
            MutableState<Boolean> flagState,
            Continuation<? super ScrollToTopEffect> continuation
    ) {
        super(2, (Continuation) continuation);
        this.scrollAction = scrollAction;

        this.flagState = flagState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The copy shares the same flag state and the same k0.a_2 object, so every run acts on one
        // shared target.
        return (Continuation<Unit>) (Continuation) new ScrollToTopEffect(scrollAction, flagState, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ScrollToTopEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The flag is read once per run; if it turns true later, nothing happens until this step
        // runs again.
        boolean flag = flagState.getValue();
        // When the flag is false the call is skipped and the step only returns Unit.
        if (flag) {
            scrollAction.a(0);
        }
        return Unit.INSTANCE;
    }
}
