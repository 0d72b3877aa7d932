/*
 * Suspend lambda that cancels the WorkManager unique work named work_name_limit_checker through
 * its UsageSchedulerImpl and finishes with Unit without suspending. invoke makes a fresh copy
 * through create, bound to the given continuation and sharing the same scheduler, then runs
 * invokeSuspend on it with Unit as the starting result.
 */
package app.usage3;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import com.evbetro.kotlintiles.talletia.workers.UsageSchedulerImpl;

import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.evbetro.kotlintiles.talletia.workers.UsageSchedulerImpl$cancelLimitsChecker$1", f = "UsageSchedulerImpl.kt", l = {}, m = "invokeSuspend")
public final class CancelLimitsCheckerAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UsageSchedulerImpl scheduler;

    public CancelLimitsCheckerAction(UsageSchedulerImpl usageScheduler, Continuation<? super CancelLimitsCheckerAction> continuation) {
        // The arity 2 matches invoke's scope and continuation arguments.
        super(2, (Continuation) continuation);
        this.scheduler = usageScheduler;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CancelLimitsCheckerAction(this.scheduler, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((CancelLimitsCheckerAction) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the exception if the resumed value is a failed Result, so the cancel never runs
        // after a failure.
        ResultKt.throwOnFailure(obj);
        // Cancelling a unique name with no enqueued work is allowed, so calling this when nothing
        // is scheduled simply changes nothing.
        this.scheduler.getWorkManager().cancelUniqueWork("work_name_limit_checker");
        return Unit.INSTANCE;
    }
}
