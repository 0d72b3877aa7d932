/*
 * Coroutine body for a Compose effect that calls a() on the captured dismiss state once, with no
 * suspension. create makes a fresh copy carrying the same state and a new continuation, and invoke
 * runs that copy at once with a unit result.
 */
package feature.weather.config;

import Fj.p_2;

import c0.s_2;

import Zk.H_2;

import sj.B_2;
import sj.n_2;

@yj.e_2(c = "com.daldatia.feature.root.cards.weather.composables.config.WeatherCardConfigScreenKt$WeatherCardConfigScreen$3$1", f = "WeatherCardConfigScreen.kt", l = {}, m = "invokeSuspend")
public final class WeatherCardDismissEffect extends yj.i_2 implements p_2 {
    public final s_2 $dismissState;

    public WeatherCardDismissEffect(s_2 dismissState2, wj.d_2<? super WeatherCardDismissEffect> completion2) {
        // The arity 2 matches invoke's two arguments, the scope and the continuation.
        super(2, (wj.d_2) completion2);
        this.$dismissState = dismissState2;
    }

    @Override
    public final wj.d_2<B_2> create(Object obj, wj.d_2<?> completion2) {
        return (wj.d_2<B_2>) (wj.d_2) new WeatherCardDismissEffect(this.$dismissState, (wj.d_2) completion2);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation2) {
        return ((WeatherCardDismissEffect) (Object) create((H_2) coroutineScope, (wj.d_2) continuation2)).invokeSuspend(B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        xj.a_2 coroutineSingletons = xj.a_2.COROUTINE_SUSPENDED;
        n_2.b(result);
        // The only work done; the effect returns unit straight after.
        this.$dismissState.a();
        return B_2.a;
    }
}
