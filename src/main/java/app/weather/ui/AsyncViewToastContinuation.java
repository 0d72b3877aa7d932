/*
 * Coroutine body that shows a short Toast with the error message of a failed AsyncJob. create
 * makes a new instance that shares the same context and job, invoke runs that instance once, and
 * the body returns B_2.a without suspending.
 */
package app.weather.ui;

import Fj.p_2;

import app.async.AsyncJob;

import Zk.H_2;

import android.content.Context;
import android.widget.Toast;

import sj.B_2;
import sj.n_2;

@yj.e_2(
        f = "AsyncView.kt",
        l = {},
        m = "invokeSuspend",
        c = "com.daldatia.feature.root.cards.weather.composables.parts.AsyncViewKt$AsyncView$1$1"
)
public final class AsyncViewToastContinuation extends yj.i_2 implements p_2 {
    public final Context context;
    public final AsyncJob<Object> asyncState;

    public AsyncViewToastContinuation(Context context, AsyncJob<Object> asyncState, wj.d_2<? super AsyncViewToastContinuation> continuation) {
        super(2, (wj.d_2) continuation);
        this.context = context;
        this.asyncState = asyncState;
    }

    @Override
    public final wj.d_2<B_2> create(Object value, wj.d_2<?> completion) {
        AsyncViewToastContinuation continuation = new AsyncViewToastContinuation(context, asyncState, (wj.d_2) completion);
        return (wj.d_2<B_2>) (wj.d_2) continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The receiver is not run itself; a fresh copy made by create does the work.
        return ((AsyncViewToastContinuation) (Object) this.create((H_2) p1, (wj.d_2) p2)).invokeSuspend(B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        xj.a_2 suspended = xj.a_2.COROUTINE_SUSPENDED;

        // n_2.b is applied to the incoming result before the toast is built.
        n_2.b(result);
        // Shows the failure's message
        String message = ((AsyncJob.Failure) asyncState).error.getMessage();
        // 0 equals Toast.LENGTH_SHORT.
        int duration = 0;
        Toast.makeText(context, message, duration).show();
        return B_2.a;
    }
}
