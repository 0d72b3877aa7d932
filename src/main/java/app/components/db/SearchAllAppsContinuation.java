/*
 * Merges two lists of AppComponentEntity as a three-argument suspend lambda. invoke creates a
 * fresh instance for each call, stores both lists and runs invokeSuspend straight away with Unit,
 * so the body finishes without suspending. If the second list is empty, the first is returned
 * unchanged. Otherwise the second list's entries come first and later entries with an already-seen
 * component id are dropped.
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

@DebugMetadata(c = "com.evbetro.common.data.databases.apps.AppComponentRepository$searchAllApps$1", f = "AppComponentRepository.kt", l = {}, m = "invokeSuspend")
public final class SearchAllAppsContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public List<AppComponentEntity> apps;
    public List<AppComponentEntity> filter;

    public SearchAllAppsContinuation(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object list, Object list2, Object continuation) {
        // A new instance for each invocation keeps the apps and filter fields of separate callers
        // from overwriting each other.
        SearchAllAppsContinuation searchAllAppsContinuation = new SearchAllAppsContinuation(3, (Continuation) continuation);
        searchAllAppsContinuation.apps = (List) list;
        searchAllAppsContinuation.filter = (List) list2;
        return searchAllAppsContinuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List list = this.apps;
        List list2 = this.filter;
        // With an empty filter, the same apps list object is returned; only a non-empty filter
        // produces a new list.
        if (!list2.isEmpty()) {
            // Entries from the second list come first; keep the first entry for each id.
            List merged = CollectionsKt.plus((Iterable) list2, (Collection) list);
            HashSet seenIds = new HashSet();
            ArrayList distinct = new ArrayList();
            // Example: apps [A(1), B(2)] and filter [B'(2), C(3)] give [B', C, A]. Ids are
            // compared with equals and hashCode, and an item that is not an AppComponentEntity
            // makes the cast throw.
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
