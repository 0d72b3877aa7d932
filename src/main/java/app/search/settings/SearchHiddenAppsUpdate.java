/*
 * Coroutine block that receives a mutable preferences object and calls d on it with the
 * hidden-apps key and the flag captured at construction. create copies the flag into a fresh
 * instance for each call and stores the argument in L$0, and invokeSuspend reads it back.
 */
package app.search.settings;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.evbetro.kotlintiles.data.search.settings.SearchSettingsDataStore$searchHiddenApps$2", f = "SearchSettingsDataStore.kt", l = {}, m = "invokeSuspend")
public final class SearchHiddenAppsUpdate extends SuspendLambda implements Function2 {
    public Object L$0;
    public final boolean $hidden;

    public SearchHiddenAppsUpdate(boolean $hidden, Continuation<? super SearchHiddenAppsUpdate> $completion) {
        // Arity 2 counts the preferences argument and the continuation.
        super(2, (Continuation) $completion);
        this.$hidden = $hidden;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        SearchHiddenAppsUpdate $fun$create$0 = new SearchHiddenAppsUpdate(this.$hidden, (Continuation) $completion);
        // L$0 carries the argument into invokeSuspend, which casts it to I1.a_2; any other type
        // throws ClassCastException there.
        $fun$create$0.L$0 = value;
        return (Continuation<Unit>) (Continuation) $fun$create$0;
    }

    @Override
    public final Object invoke(Object value, Object obj) {
        return ((SearchHiddenAppsUpdate) create(value, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        I1.a_2 mutablePreferences = (I1.a_2) this.L$0;
        mutablePreferences.d(SearchSettingsKeys.hiddenAppsKey, this.$hidden);
        return Unit.INSTANCE;
    }
}
