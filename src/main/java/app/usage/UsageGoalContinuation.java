/*
 * Keeps the locals of UsageRepositoryImpl's limit info builder across its single suspension point:
 * package name, limit entity, label and flag. On resume it stores the result and re-enters
 * buildLimitInfo with itself as the continuation.
 */
package app.usage;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evbetro.kotlintiles.data.databases.tiles.usage.UsageRepositoryImpl", f = "UsageRepositoryImpl.kt", l = 313, m = "toUsageGoal")
public final class UsageGoalContinuation extends ContinuationImpl {
    public boolean flag;
    public final UsageRepositoryImpl owner;
    public String packageName;
    public UsageLimitEntity limit;
    public String label;
    public Object result;
    public UsageRepositoryImpl repository;
    public int state;

    public UsageGoalContinuation(UsageRepositoryImpl usageRepositoryImpl, Continuation<? super UsageGoalContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = usageRepositoryImpl;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in state marks a resumption, so the re-entered method continues with this
        // object rather than creating a new one.
        this.state |= Integer.MIN_VALUE;
        return UsageRepositoryImpl.buildLimitInfo(this.owner, null, null, false, this);
    }
}
