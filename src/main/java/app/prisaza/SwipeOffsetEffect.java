/*
 * Maps a fixed offset to a scale value and passes it to the view model's scaleState, in one
 * coroutine step that never suspends. The offset is captured at construction, so each new value
 * needs a new instance; create carries the offset, the density object and the view model into that
 * copy.
 */
package app.prisaza;

import com.daldatia.feature.root.prisaza.viewmodel.PinnedWidgetViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.daldatia.feature.root.prisaza.PrisaZaListKt$PrisaZaList$8", f = "PrisaZaList.kt", l = {}, m = "invokeSuspend")
public final class SwipeOffsetEffect extends SuspendLambda implements Function2 {

    public final float offset;
    public final O0.d_2 density;
    public final PinnedWidgetViewModel viewModel;

    public SwipeOffsetEffect(
            float offset,
            O0.d_2 density,
            PinnedWidgetViewModel viewModel,
            Continuation<? super SwipeOffsetEffect> continuation
    ) {
        super(2, (Continuation) continuation);
        this.offset = offset;
        this.density = density;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SwipeOffsetEffect(
                offset,
                density,
                viewModel,
                (Continuation) continuation
        );
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SwipeOffsetEffect) create(
                (CoroutineScope) obj,
                (Continuation) obj2
        )).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        float offset = this.offset;
        // The offset is shifted by 45 and multiplied by 0.6. For example, 95 gives (95 - 45) * 0.6
        // = 30, 45 gives 0, and any offset under 45 gives a negative value.
        float dpValue = (offset - 45) * 0.6f;
        // The shifted value passes through density.U0 before it reaches the view model.
        float scaleValue = density.U0(dpValue);
        // The result goes straight to scaleState with null as the first argument of j, and nothing
        // is kept on this object.
        viewModel.scaleState.j(null, scaleValue);
        return Unit.INSTANCE;
    }
}
