/*
 * Keeps the locals of UsageRepositoryImpl's app-limit info builder across its two suspension
 * points: package name, label, component name, pair, flag and icon manager. On resume it records
 * the incoming result. It then calls buildAppLimitInfo with null and false arguments, passing
 * itself as the continuation.
 */
package app.usage;

import android.content.ComponentName;

import app.icon.IconManager;
import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evbetro.kotlintiles.data.databases.tiles.usage.UsageRepositoryImpl", f = "UsageRepositoryImpl.kt", l = {332, 329}, m = "toUsageGoal")
public final class UsageGoalComponentContinuation extends ContinuationImpl {
    public boolean flag;
    public final UsageRepositoryImpl owner;
    public String packageName;
    public Pair pair;
    public String label;
    public Object result;
    public UsageRepositoryImpl repository;
    public IconManager usageGoal;
    public int state;
    public ComponentName component;

    public UsageGoalComponentContinuation(UsageRepositoryImpl usageRepositoryImpl, Continuation<? super UsageGoalComponentContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = usageRepositoryImpl;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Under Kotlin's suspend-function convention, setting the sign bit tells the method it is
        // resuming, so it continues with this object instead of allocating another.
        this.state |= Integer.MIN_VALUE;
        return UsageRepositoryImpl.buildAppLimitInfo(this.owner, null, null, false, this);
    }
}
