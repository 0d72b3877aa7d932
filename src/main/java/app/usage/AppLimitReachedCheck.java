/*
 * Checks whether a usage limit has been reached for a given usage amount. It works as a
 * three-argument suspend lambda that never suspends. invoke copies the limit entity and the
 * current amount into a fresh instance. It then runs invokeSuspend at once, which returns a
 * Boolean.
 */
package app.usage;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.ResultKt;

@DebugMetadata(c = "com.evbetro.kotlintiles.data.databases.tiles.usage.UsageRepositoryImpl$isAppLimitReached$1", f = "UsageRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class AppLimitReachedCheck extends SuspendLambda implements Function3 {
    public UsageLimitEntity limit;
    public long now;

    public AppLimitReachedCheck(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj,
                         Object value,
                         Object completion) {
        UsageLimitEntity usageLimitEntity = (UsageLimitEntity) obj;
        long longValue = ((Number) value).longValue();
        Continuation continuation = (Continuation) completion;
        // A new instance per call keeps one call's limit and amount separate from any other call
        // running at the same time.
        AppLimitReachedCheck check = new AppLimitReachedCheck(3, continuation);
        check.limit = usageLimitEntity;
        check.now = longValue;
        return check.invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        UsageLimitEntity usageLimitEntity = this.limit;
        long current = this.now;
        boolean reached = false;
        if (usageLimitEntity != null) {
            int limitValue = usageLimitEntity.limit;
            // A limit of -1 is never reached, and a null entity also gives false. Otherwise the
            // limit is reached when the amount is at or above it. For a limit of 30, an amount of
            // 30 gives true and 29 gives false.
            if (limitValue != -1 && ((long) limitValue) <= current) {
                reached = true;
            }
        }
        return Boolean.valueOf(reached);
    }
}
