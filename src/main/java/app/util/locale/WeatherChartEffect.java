/*
 * A coroutine body for a weather chart. It reads the list held by listState, picks one HourSummary
 * from it with s_2.X, and reports that hour to onItemSelected with false. It runs straight through
 * and returns Unit, with no suspension. Each run starts from create, which builds a fresh instance
 * sharing the same list state and callback.
 */
package app.util.locale;

import M.i0_2;

import app.entity.HourSummary;
import app.weather.ui.ClickLambda;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import tj.s_2;

@DebugMetadata(c = "com.example.feature.root.cards.weather.composables.cards.WeatherHourlyCardKt$WeatherChart$1$1", f = "WeatherHourlyCard.kt", l = {}, m = "invokeSuspend")
public final class WeatherChartEffect extends SuspendLambda implements Function2 {
    public final Function2<HourSummary, Boolean, Unit> $onItemSelected;
    public final i0_2<List<HourSummary>> $listState;

    // The callback must be a ClickLambda, because create casts the stored field back to that type.
    public WeatherChartEffect(i0_2 listState, ClickLambda onItemSelected, Continuation continuation) {
        super(2, continuation);
        this.$listState = listState;
        this.$onItemSelected = onItemSelected;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        ClickLambda onItemSelected = (ClickLambda) this.$onItemSelected;
        return (Continuation<Unit>) (Continuation) new WeatherChartEffect(this.$listState, onItemSelected, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A new instance is made per call and run at once with Unit as its starting result.
        return ((WeatherChartEffect) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the incoming result carries a failure, it is rethrown here before the list is read.
        ResultKt.throwOnFailure(result);
        HourSummary hour = s_2.X(this.$listState.getValue());
        Function2<HourSummary, Boolean, Unit> onItemSelected = this.$onItemSelected;
        // When s_2.X yields null, the callback is not invoked at all.
        if (hour == null) {
            return Unit.INSTANCE;
        }
        onItemSelected.invoke(hour, Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
