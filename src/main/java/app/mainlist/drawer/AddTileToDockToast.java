/*
 * Shows a long toast for a fixed string resource in the stored context as a single coroutine step
 * that never suspends, so one invoke runs it to the end.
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

@DebugMetadata(c = "com.evbetro.kotlintiles.ui.mainlist.adapter.TileAdapterKt$addTileToDock$2", f = "TileAdapter.kt", l = {}, m = "invokeSuspend")
public final class AddTileToDockToast extends SuspendLambda implements Function2 {
    public final Context context;

    public AddTileToDockToast(Context context, Continuation<? super AddTileToDockToast> continuation) {
        super(2, (Continuation) continuation);
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        // Each run gets a new instance carrying the same context; the scope argument is dropped
        // because the body never uses it.
        return (Continuation<Unit>) (Continuation) new AddTileToDockToast(this.context, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((AddTileToDockToast) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the step was resumed with one, so no toast appears in that case.
        ResultKt.throwOnFailure(object);
        // The int is passed as a string resource id to the resource overload of makeText, which
        // looks the text up through the context.
        Toast.makeText(this.context, 2131888058, Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}
