/*
 * Stores an int count, captured at construction, under the tilesPerRow preferences key through a
 * suspend block over MutablePreferences. invoke calls create to produce a copy with the
 * preferences bound as receiver, then runs invokeSuspend on it with Unit. That call boxes the
 * count, writes it and returns Unit without suspending.
 */
package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.evbetro.common.data.settings.AppSettingsRepository$setTilesPerRow$2", f = "AppSettingsRepository.kt", l = {}, m = "invokeSuspend")
public final class SetTilesPerRowAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // No range check happens here, so 0 or a negative count is stored exactly as given.
    public final int count;
    // Bound only on copies made by create; null on the prototype.
    public Object receiver;

    public SetTilesPerRowAction(int count, Continuation<? super SetTilesPerRowAction> continuation) {
        super(2, (Continuation) continuation);
        this.count = count;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SetTilesPerRowAction setTilesPerRowAction = new SetTilesPerRowAction(count, (Continuation<? super SetTilesPerRowAction>) completion);
        setTilesPerRowAction.receiver = value;
        return (Continuation<Unit>) (Continuation) setTilesPerRowAction;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        return ((SetTilesPerRowAction) (Object) create((MutablePreferences) preferences, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Unit from invoke is never a failure; the count is then boxed to Integer for the set
        // call.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) receiver).set(AppSettingsKeys.tilesPerRow, Integer.valueOf(count));
        return Unit.INSTANCE;
    }
}
