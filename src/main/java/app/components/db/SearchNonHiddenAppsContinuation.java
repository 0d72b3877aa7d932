/*
 * Combines two lists of AppComponentEntity as a three-argument suspend lambda. Each invoke builds
 * its own instance, stores the two lists and calls invokeSuspend with Unit at once, so the work
 * completes without suspending. An empty second list leaves the first returned as is. A non-empty
 * one is placed in front of the first list, and the result is filtered so that each component id
 * appears only once.
 */
package app.components.db;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.evbetro.common.data.databases.apps.AppComponentRepository$searchNonHiddenApps$1", f = "AppComponentRepository.kt", l = {}, m = "invokeSuspend")
public final class SearchNonHiddenAppsContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public List<AppComponentEntity> apps;
    public List<AppComponentEntity> filter;

    public SearchNonHiddenAppsContinuation(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object list, Object list2, Object continuation) {
        // Building a new instance for each call keeps one caller's lists apart from another's.
        SearchNonHiddenAppsContinuation searchNonHiddenAppsContinuation = new SearchNonHiddenAppsContinuation(3, (Continuation) continuation);
        searchNonHiddenAppsContinuation.apps = (List) list;
        searchNonHiddenAppsContinuation.filter = (List) list2;
        return searchNonHiddenAppsContinuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Unit is not a failure value, so this check passes on the path through invoke.
        ResultKt.throwOnFailure(obj);
        List list = this.apps;
        List list2 = this.filter;
        // An empty filter returns the apps list object itself, not a copy.
        if (!list2.isEmpty()) {
            // Entries from the second list come first; keep the first entry for each id.
            List merged = CollectionsKt.plus((Iterable) list2, (Collection) list);
            HashSet seenIds = new HashSet();
            ArrayList distinct = new ArrayList();
            // For apps [A(1), B(2)] and filter [B'(2), C(3)] the result is [B', C, A]: B' wins
            // because it comes first. Id equality relies on equals and hashCode, and a
            // non-AppComponentEntity item makes the cast throw.
            for (Object item : merged) {
                if (seenIds.add(((AppComponentEntity) item).getComponentId())) {
                    distinct.add(item);
                }
            }
            list = distinct;
        }
        return list;
    }
}
