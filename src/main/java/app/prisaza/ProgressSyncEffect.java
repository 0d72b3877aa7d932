/*
 * Derives a clamped progress value from a slider progress state and a fixed index, stores it in a
 * second Compose state and passes it to the view model's alphaState, in one coroutine step that
 * never suspends. create carries the index, the view model and both states into a fresh instance.
 */
package app.prisaza;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.daldatia.feature.root.prisaza.viewmodel.PinnedWidgetViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.daldatia.feature.root.prisaza.PrisaZaListKt$PrisaZaList$9", f = "PrisaZaList.kt", l = {}, m = "invokeSuspend")
public final class ProgressSyncEffect extends SuspendLambda implements Function2 {
    public final State<Float> progressState;

    public final PinnedWidgetViewModel viewModel;


    // The index is subtracted from the computed value, so items with larger indexes get smaller
    // results before clamping.
    public final int index;

    public final MutableState<Float> clampedState;

    // The argument order is index, view model, progress state, then clamped state; create passes
    // them in this same order.
    public ProgressSyncEffect(
            int index,
            PinnedWidgetViewModel viewModel,
            MutableState progressState,
            MutableState clampedState,
            Continuation continuation
    ) {
        super(2, continuation);
        this.index = index;
        this.viewModel = viewModel;
        this.progressState = progressState;
        this.clampedState = clampedState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ProgressSyncEffect(
                index,
                viewModel,
                (MutableState) progressState,
                clampedState,
                continuation
        );
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProgressSyncEffect) create(
                (CoroutineScope) obj,
                (Continuation) obj2
        )).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        State progressState = this.progressState;
        float sliderProgress = ((Number) progressState.getValue()).floatValue();
        // The result of Hj.b_2.c is cast to float before this item's index is subtracted from it.
        float clampedProgress = (float) Hj.b_2.c(sliderProgress) - index;
        // The value is clamped between 0 and the raw progress itself. With progress 2.5 and index
        // 1, a c result of 3 gives 2, which stays 2, and a c result of 0 gives -1, which is raised
        // to 0. A negative progress leaves an empty range, and coerceIn then throws.
        float clampedProgress2 = RangesKt.coerceIn(
                clampedProgress,
                0.0f,
                ((Number) progressState.getValue()).floatValue()
        );
        MutableState<Float> clampedState = this.clampedState;
        clampedState.setValue(
                clampedProgress2
        );
        // The value is read back from clampedState, so alphaState receives exactly what was just
        // stored.
        Float clampedValue = ((Number) clampedState.getValue()).floatValue();
        // This runs after clampedState is set, so the state and the view model hold the same value
        // when the step returns.
        viewModel.alphaState.j(
                null,
                clampedValue
        );
        return Unit.INSTANCE;
    }
}
