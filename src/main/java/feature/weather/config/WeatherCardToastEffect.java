/*
 * Coroutine effect that shows the state's toastMessage as a short Toast when l_2.I returns false
 * for it, and otherwise does nothing. create and invoke follow the same pattern as the other card
 * effects: a fresh copy with the same context and state, run at once with a unit result.
 */
package feature.weather.config;

import Fj.p_2;

import M.e1_2;
import M.i0_2;

import Xk.l_2;

import Zk.H_2;

import android.content.Context;
import android.widget.Toast;

import app.weather.ui2.WeatherCardConfigUiState;

import sj.B_2;
import sj.n_2;

@yj.e_2(c = "com.daldatia.feature.root.cards.weather.composables.config.WeatherCardConfigScreenKt$WeatherCardConfigScreen$1", f = "WeatherCardConfigScreen.kt", l = {}, m = "invokeSuspend")
public final class WeatherCardToastEffect extends yj.i_2 implements p_2 {
    public final Context $context;
    public final e1_2<WeatherCardConfigUiState> $state;

    public WeatherCardToastEffect(Context context, i0_2 animatedState, wj.d_2 completion2) {
        super(2, completion2);
        this.$state = animatedState;
        this.$context = context;
    }

    @Override
    public final wj.d_2<B_2> create(Object obj, wj.d_2<?> completion2) {
        // The cast back to i0_2 holds because the constructor only accepts an i0_2.
        final i0_2<WeatherCardConfigUiState> animatedState = (i0_2) this.$state;
        final Context context = this.$context;
        return (wj.d_2<B_2>) (wj.d_2) new WeatherCardToastEffect(context, animatedState, completion2);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation2) {
        return ((WeatherCardToastEffect) (Object) create((H_2) coroutineScope, (wj.d_2) continuation2)).invokeSuspend(B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        xj.a_2 coroutineSingletons = xj.a_2.COROUTINE_SUSPENDED;
        n_2.b(result);
        e1_2<WeatherCardConfigUiState> state = this.$state;
        // The state is read again for the Toast, so the text shown comes from the second
        // getValue() call.
        if (!l_2.I(state.getValue().toastMessage)) {
            Toast.makeText(this.$context, state.getValue().toastMessage, 0).show();
        }
        return B_2.a;
    }
}
