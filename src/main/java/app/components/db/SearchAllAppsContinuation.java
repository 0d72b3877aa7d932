package app.components.db;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import Fj.q_2;
import sj.B_2;
import sj.n_2;
import tj.s_2;
import wj.d_2;
import xj.a_2;
import yj.e_2;
import yj.i_2;

/**
 * Merges the app list with the filter list and returns the result.
 */
@e_2(c = "com.evbetro.common.data.databases.apps.AppComponentRepository$searchAllApps$1", f = "AppComponentRepository.kt", l = {}, m = "invokeSuspend")
public final class SearchAllAppsContinuation extends i_2 implements q_2 {
    public List<AppComponentEntity> apps;
    public List<AppComponentEntity> filter;

    public SearchAllAppsContinuation(int arity, d_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object list, Object list2, Object continuation) {
        // A new instance is built per invoke, so the apps and filter of one call never leak into
        // another.
        SearchAllAppsContinuation searchAllAppsContinuation = new SearchAllAppsContinuation(3, (d_2) continuation);
        searchAllAppsContinuation.apps = (List) list;
        searchAllAppsContinuation.filter = (List) list2;
        return searchAllAppsContinuation.invokeSuspend(B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        n_2.b(obj);
        List list = this.apps;
        List list2 = this.filter;
        // With an empty filter the app list is returned as is, as the same instance and without
        // de-duplication.
        if (!list2.isEmpty()) {
            // Entries from the second list come first; keep the first entry for each id.
            ArrayList merged = s_2.p0((Iterable) list2, (Collection) list);
            HashSet seenIds = new HashSet();
            ArrayList distinct = new ArrayList();
            for (Object item : merged) {
                // add is false for an id already seen, so later duplicates drop out and entries
                // with a null id collapse to the first one. For example, filter [3] with apps [1,
                // 3] gives [3 from the filter, 1].
                if (seenIds.add(((AppComponentEntity) item).id)) {
                    distinct.add(item);
                }
            }
            list = distinct;
        }
        return list;
    }
}
