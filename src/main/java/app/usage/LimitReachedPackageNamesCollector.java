/*
 * Turns a list of usage limits into the package names whose allowance is used up. It gets minutes
 * per package from the repository and drops packages with zero or negative minutes. The remaining
 * packages are paired with their remaining allowance through UsageMergeKt.remainingLimits. Pairs
 * with less than one remaining are kept. create captures the input list in a fresh instance, and
 * invoke runs it immediately without suspending.
 */
package app.usage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.evbetro.kotlintiles.data.databases.tiles.usage.UsageRepositoryImpl$getLimitReachedAppsPackageNames$1", f = "UsageRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class LimitReachedPackageNamesCollector extends SuspendLambda implements Function2 {
    public Object input;
    public final UsageRepositoryImpl repository;

    public LimitReachedPackageNamesCollector(UsageRepositoryImpl usageRepositoryImpl,
             Continuation<? super LimitReachedPackageNamesCollector> continuation) {
        super(2, (Continuation) continuation);
        this.repository = usageRepositoryImpl;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj,
             Continuation<?> continuation) {
        LimitReachedPackageNamesCollector collector = new LimitReachedPackageNamesCollector(this.repository, (Continuation) continuation);
        collector.input = obj;
        return (Continuation<Unit>) (Continuation) collector;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj,
             Object completion) {
        return ((LimitReachedPackageNamesCollector) (Object) create((List) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // input is set by create just before invokeSuspend runs, so it always holds the list
        // passed to invoke.
        List list = (List) this.input;
        LinkedHashMap minutesByPackage = this.repository.getMinutesByPackage(list);
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) minutesByPackage.entrySet()) {
            // Packages with zero minutes are filtered out before the limit check, so they cannot
            // appear in the result.
            if (((Number) entry.getValue()).longValue() > 0) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        ArrayList remainingLimits = UsageMergeKt.remainingLimits(linkedHashMap, list);
        ArrayList arrayList = new ArrayList();
        for (Object item : remainingLimits) {
            // A pair is kept when its second value is below 1. For example, 0 and -5 qualify, but
            // 1 does not.
            if (((Number) ((Pair) item).getSecond()).intValue() < 1) {
                arrayList.add(item);
            }
        }
        // The list is presized to the filtered count and receives only each pair's package-name
        // string, in iteration order.
        ArrayList packageNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            packageNames.add((String) ((Pair) it.next()).getFirst());
        }
        return packageNames;
    }
}
