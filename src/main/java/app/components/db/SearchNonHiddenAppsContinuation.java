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
 * Merges the non-hidden app list with the filter list and returns the result.
 */
@e_2(c = "com.evbetro.common.data.databases.apps.AppComponentRepository$searchNonHiddenApps$1", f = "AppComponentRepository.kt", l = {}, m = "invokeSuspend")
public final class SearchNonHiddenAppsContinuation extends i_2 implements q_2 {
    public List<AppComponentEntity> apps;
    public List<AppComponentEntity> filter;

    public SearchNonHiddenAppsContinuation(int arity, d_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object list, Object list2, Object continuation) {
        // Each invoke uses a fresh instance, so concurrent calls do not share the apps and filter
        // fields.
        SearchNonHiddenAppsContinuation searchNonHiddenAppsContinuation = new SearchNonHiddenAppsContinuation(3, (d_2) continuation);
        searchNonHiddenAppsContinuation.apps = (List) list;
        searchNonHiddenAppsContinuation.filter = (List) list2;
        return searchNonHiddenAppsContinuation.invokeSuspend(B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        n_2.b(obj);
        List list = this.apps;
        List list2 = this.filter;
        // An empty filter returns the app list unchanged: the same instance, not de-duplicated.
        if (!list2.isEmpty()) {
            // Entries from the second list come first; keep the first entry for each id.
            ArrayList merged = s_2.p0((Iterable) list2, (Collection) list);
            HashSet seenIds = new HashSet();
            ArrayList distinct = new ArrayList();
            for (Object item : merged) {
                // add returns false for a repeated id, so only the first entry per id is kept and
                // every null-id entry after the first is dropped. For example, filter [5] with
                // apps [2, 5] gives [5 from the filter, 2].
                if (seenIds.add(((AppComponentEntity) item).id)) {
                    distinct.add(item);
                }
            }
            list = distinct;
        }
        return list;
    }
}
