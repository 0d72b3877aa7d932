/*
 * Shows a long toast whose text is resolved from a fixed string resource, as a single coroutine
 * step that never suspends, so one invoke runs it to the end.
 */
package app.mainlist.drawer;

import android.content.Context;
import android.widget.Toast;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.evbetro.kotlintiles.ui.mainlist.adapter.DrawerAdapterKt$showEmptyDrawerToast$2", f = "DrawerAdapter.kt", l = {}, m = "invokeSuspend")
public final class ShowEmptyDrawerToast extends SuspendLambda implements Function2 {
    public final Context context;

    public ShowEmptyDrawerToast(Context context, Continuation<? super ShowEmptyDrawerToast> continuation) {
        super(2, (Continuation) continuation);
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        // Each run gets a new instance carrying the same context; the scope argument is dropped
        // because the body never uses it.
        return (Continuation<Unit>) (Continuation) new ShowEmptyDrawerToast(this.context, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((ShowEmptyDrawerToast) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the step was resumed with one, so no toast appears in that case.
        ResultKt.throwOnFailure(object);
        Context context = this.context;
        // The text is looked up with getString before makeText is called, so a missing resource
        // fails here rather than inside Toast; the same context serves both calls.
        Toast.makeText(context, context.getString(2131888060), Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}
