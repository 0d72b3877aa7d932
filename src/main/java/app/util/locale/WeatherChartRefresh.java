/*
 * A coroutine body for a weather chart that, when run, passes 0 to a() on the captured k0.a_2
 * state and returns Unit. It has no suspension points. invoke always goes through create, so each
 * run uses a new instance holding the same scroll state.
 */
package app.util.locale;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.example.feature.root.cards.weather.composables.cards.WeatherHourlyCardKt$WeatherChart$2", f = "WeatherHourlyCard.kt", l = {}, m = "invokeSuspend")
public final class WeatherChartRefresh extends SuspendLambda implements Function2 {
    public final k0.a_2 $scrollState;

    public WeatherChartRefresh(k0.a_2 scrollState, Continuation<? super WeatherChartRefresh> continuation) {
        super(2, (Continuation) continuation);
        this.$scrollState = scrollState;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The value argument is ignored. Only the captured scroll state and the completion carry
        // over to the new instance.
        return (Continuation<Unit>) (Continuation) new WeatherChartRefresh(this.$scrollState, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((WeatherChartRefresh) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A failed result is rethrown on the line above, so this call happens only on a normal
        // start.
        this.$scrollState.a(0);
        return Unit.INSTANCE;
    }
}
