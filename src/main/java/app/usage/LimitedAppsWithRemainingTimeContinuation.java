/*
 * Keeps the suspended state of UsageRepositoryImpl.getLimitedAppsWithRemainingTime across its two
 * suspension points: the intermediate list, the repository and the state label. On resume it
 * stores the result and re-enters that method with itself as the continuation.
 */
package app.usage;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evbetro.kotlintiles.data.databases.tiles.usage.UsageRepositoryImpl", f = "UsageRepositoryImpl.kt", l = {136, 137}, m = "getLimitedAppsWithRemainingTime")
public final class LimitedAppsWithRemainingTimeContinuation extends ContinuationImpl {
    public List limitedApps;
    public final UsageRepositoryImpl owner;
    public Object result;
    public UsageRepositoryImpl repository;
    public int state;

    public LimitedAppsWithRemainingTimeContinuation(UsageRepositoryImpl usageRepositoryImpl,
              Continuation<? super LimitedAppsWithRemainingTimeContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = usageRepositoryImpl;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Under Kotlin's suspend-function convention, setting the sign bit marks this object as a
        // resumption, so the method continues with it instead of wrapping it in a new
        // continuation.
        this.state |= Integer.MIN_VALUE;
        return this.owner.getLimitedAppsWithRemainingTime(this);
    }
}
