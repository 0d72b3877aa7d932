package app.usage3;

import Fj.p_2;

import Zk.H_2;

import com.evbetro.kotlintiles.talletia.workers.UsageSchedulerImpl;

import sj.B_2;
import sj.n_2;

import wj.d_2;

import xj.a_2;

import yj.e_2;
import yj.i_2;

/**
 * Body runs straight through with no suspension point, so it finishes on the first call. Each run
 * passes the fixed work name to the scheduler's workManager.
 */
@e_2(c = "com.evbetro.kotlintiles.talletia.workers.UsageSchedulerImpl$cancelLimitsChecker$1", f = "UsageSchedulerImpl.kt", l = {}, m = "invokeSuspend")
public final class CancelLimitsCheckerAction extends i_2 implements p_2 {
    public final UsageSchedulerImpl scheduler;

    public CancelLimitsCheckerAction(UsageSchedulerImpl usageScheduler, d_2<? super CancelLimitsCheckerAction> continuation) {
        super(2, (d_2) continuation);
        this.scheduler = usageScheduler;
    }

    @Override
    public final d_2<B_2> create(Object obj, d_2<?> continuation) {
        // obj is ignored. Each run gets a fresh instance that carries only the scheduler.
        return (d_2<B_2>) (d_2) new CancelLimitsCheckerAction(this.scheduler, (d_2) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((CancelLimitsCheckerAction) (Object) create((H_2) coroutineScope, (d_2) continuation)).invokeSuspend(B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        n_2.b(obj);
        this.scheduler.workManager.a("work_name_limit_checker");
        return B_2.a;
    }
}
