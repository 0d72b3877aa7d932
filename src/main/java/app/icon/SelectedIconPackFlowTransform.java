/*
 * Four-argument suspend function that takes a selected pack, two further values and a
 * continuation, and returns the pack unchanged. The second and third arguments are ignored, so the
 * result depends on the first alone.
 */
package app.icon;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

@DebugMetadata(c = "com.evbetro.common.managers.appicons.IconpackManager$selectedIconPackFlow$1", f = "IconpackManager.kt", l = {}, m = "invokeSuspend")
public final class SelectedIconPackFlowTransform extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    // Set by invoke on the fresh instance before invokeSuspend reads it.
    public IconPack selectedPack;

    public SelectedIconPackFlowTransform(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object selectedPack, Object disabledPacks, Object grayScaleEnabled, Object continuation) {
        SelectedIconPackFlowTransform copy = new SelectedIconPackFlowTransform(4, (Continuation) continuation);
        // A first argument of another type throws ClassCastException here. null passes the cast
        // and comes back as null.
        copy.selectedPack = (IconPack) selectedPack;
        return copy.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The stored pack is the whole result, and nothing suspends.
        return this.selectedPack;
    }
}
