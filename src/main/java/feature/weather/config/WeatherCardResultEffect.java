/*
 * Coroutine effect that reads createCityJob from the current WeatherCardConfigUiState. On Success
 * it calls the onSuccess callback, and on Error it shows a short Toast with the error's message.
 * Any other job state does nothing. create copies the effect with the same state, callback and
 * context and a new continuation, and invoke runs the copy at once.
 */
package feature.weather.config;

import Fj.p_2;

import M.e1_2;
import M.i0_2;

import Zk.H_2;

import android.content.Context;
import android.widget.Toast;

import app.async.AttachedWeatherCityEditor;
import app.weather.ui2.WeatherCardConfigUiState;

import sj.B_2;
import sj.n_2;

@yj.e_2(c = "com.daldatia.feature.root.cards.weather.composables.config.WeatherCardConfigScreenKt$WeatherCardConfigScreen$2", f = "WeatherCardConfigScreen.kt", l = {}, m = "invokeSuspend")
public final class WeatherCardResultEffect extends yj.i_2 implements p_2 {
    public final Context $context;
    public final Fj.a_2<B_2> $onSuccess;
    public final e1_2<WeatherCardConfigUiState> $state;

    public WeatherCardResultEffect(i0_2 animatedState, Fj.a_2<B_2> function0, Context context, wj.d_2 completion2) {
        super(2, completion2);
        this.$state = animatedState;
        this.$onSuccess = function0;
        this.$context = context;
    }

    @Override
    public final wj.d_2<B_2> create(Object obj, wj.d_2<?> completion2) {
        // The cast back to i0_2 holds because the constructor only accepts an i0_2.
        final i0_2 animatedState = (i0_2) this.$state;
        final Fj.a_2<B_2> function0 = this.$onSuccess;
        final Context context = this.$context;
        return (wj.d_2<B_2>) (wj.d_2) new WeatherCardResultEffect(animatedState, function0, context, completion2);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation2) {
        return ((WeatherCardResultEffect) (Object) create((H_2) coroutineScope, (wj.d_2) continuation2)).invokeSuspend(B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        xj.a_2 coroutineSingletons = xj.a_2.COROUTINE_SUSPENDED;
        n_2.b(result);
        // The state is read once, so both checks see the same job value.
        AttachedWeatherCityEditor<Long> createCityJob = this.$state.getValue().createCityJob;
        if ((createCityJob instanceof AttachedWeatherCityEditor.Success)) {
            this.$onSuccess.invoke();
        }
        else if ((createCityJob instanceof AttachedWeatherCityEditor.Error)) {
            // Duration 0 is Toast.LENGTH_SHORT; the text is the exception message held in the
            // Error's e field.
            Toast.makeText(this.$context, ((AttachedWeatherCityEditor.Error) createCityJob).e.getMessage(), 0).show();
        }
        return B_2.a;
    }
}
