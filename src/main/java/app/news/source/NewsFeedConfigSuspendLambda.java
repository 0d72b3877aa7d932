/*
 * Coroutine body that, each time it runs, calls a() once on the captured state and finishes with
 * Unit without ever suspending. invoke asks create for a fresh instance sharing the same state and
 * runs invokeSuspend on it.
 */
package app.news.source;

import c0.s_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.daldatia.feature.root.cards.newsfeed.composables.config.NewsFeedConfigScreenKt$NewsConfigConfigScreen$2$1", f = "NewsFeedConfigScreen.kt", l = {}, m = "invokeSuspend")
public final class NewsFeedConfigSuspendLambda extends SuspendLambda implements Function2 {
    // Every copy that create makes shares this object, so each run acts on the same state.
    public final s_2 state;

    public NewsFeedConfigSuspendLambda(final s_2 state, final Continuation<? super NewsFeedConfigSuspendLambda> continuation) {
        // Arity 2 matches the scope and continuation arguments that invoke receives.
        super(2, (Continuation)continuation);
        this.state = state;
    }

    @Override
    public final Continuation<Unit> create(final Object value, final Continuation<?> continuation) {
        return (Continuation<Unit>)(Continuation)new NewsFeedConfigSuspendLambda(this.state, (Continuation)continuation);
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        return ((NewsFeedConfigSuspendLambda)(Object)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before a() is reached.
        ResultKt.throwOnFailure(result);
        this.state.a();
        return Unit.INSTANCE;
    }
}
