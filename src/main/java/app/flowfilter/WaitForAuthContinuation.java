/*
 * Predicate for a suspending filter that answers whether a received AuthorizationState is the very
 * object held in target. invoke builds a fresh instance through create, which carries target over
 * and stores the argument in value, then runs invokeSuspend on that instance, so each call
 * compares only its own argument.
 */
package app.flowfilter;

import auth.state.AuthorizationState;

import Fj.Function2;

import sj.ResultKt;
import sj.Unit;

import wj.Continuation;

import xj.CoroutineSingletons;

import yj.DebugMetadata;
import yj.SuspendLambda;

@DebugMetadata(c = "com.evbetro.tree.telegram.client.utils.TestAuthKt$waitFor$2", f = "TestAuth.kt", l = {}, m = "invokeSuspend")
public final class WaitForAuthContinuation extends SuspendLambda implements Function2 {
    public final AuthorizationState target;
    public Object value;

    public WaitForAuthContinuation(AuthorizationState target, Continuation<? super WaitForAuthContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.target = target;
    }

    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        WaitForAuthContinuation continuation2 = new WaitForAuthContinuation(target, (Continuation) continuation);
        continuation2.value = value;
        return (Continuation<Unit>) (Continuation) continuation2;
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((WaitForAuthContinuation) (Object) create((AuthorizationState) obj, (Continuation) obj2)).invokeSuspend(Unit.a);
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.b(result);
        // Compares with ==, not equals, so only the identical instance in target gives true; an
        // equal but distinct object gives false.
        return Boolean.valueOf(((AuthorizationState) value) == target);
    }
}
