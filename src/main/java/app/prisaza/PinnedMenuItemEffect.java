/*
 * Sets a boolean Compose state to whether a value read from the stored O_2 object differs from
 * P_2.Default, as a single coroutine step with no suspension. create copies both references into a
 * new instance, and invoke runs that copy to the end.
 */
package app.prisaza;

import K.O_2;
import K.P_2;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.daldatia.feature.root.prisaza.PrisaZaListKt$PrisaZaList$12$1$2$2$2$1$1", f = "PrisaZaList.kt", l = {}, m = "invokeSuspend")
public final class PinnedMenuItemEffect extends SuspendLambda implements Function2 {
    public final O_2 menuState;
    public final MutableState<Boolean> enabledState;

    public PinnedMenuItemEffect(
            O_2 menuState,
            MutableState<Boolean> enabledState,
            Continuation<? super PinnedMenuItemEffect> continuation
    ) {
        super(2, (Continuation) continuation);
        this.menuState = menuState;
        this.enabledState = enabledState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The new instance keeps the same two state objects, so every run reads and writes shared
        // state rather than copies.
        return (Continuation<Unit>) (Continuation) new PinnedMenuItemEffect(
                menuState,
                enabledState,
                (Continuation) continuation
        );
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PinnedMenuItemEffect) create(
                (CoroutineScope) obj,
                (Continuation) obj2
        )).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The value is read anew on each run, so the flag matches the menu state at the moment the
        // step executes.
        P_2 currentValue = menuState.d().b;
        // Every value other than Default turns the flag true; only Default turns it false.
        enabledState.setValue(currentValue != P_2.Default);
        return Unit.INSTANCE;
    }
}
