/*
 * Suspend block that, given a MutablePreferences and a continuation, writes the captured flag
 * under AppSettingsKeys.showDevSettings and returns Unit with no suspension.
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

@DebugMetadata(c = "com.evbetro.common.data.settings.AppSettingsRepository$showDevSettings$3", f = "AppSettingsRepository.kt", l = {}, m = "invokeSuspend")
public final class ShowDevSettingsUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final boolean $enabled;

    // This update always turns the developer settings on.
    public ShowDevSettingsUpdate(Continuation continuation) {
        super(2, continuation);
        this.$enabled = true;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The copy needs no flag passed in, since its constructor sets true again; only the
        // MutablePreferences is placed in L$0.
        ShowDevSettingsUpdate showDevSettingsUpdate = new ShowDevSettingsUpdate(continuation);
        showDevSettingsUpdate.L$0 = obj;
        return (Continuation<Unit>) (Continuation) showDevSettingsUpdate;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The first argument is cast to MutablePreferences up front, so any other type throws
        // ClassCastException before the write.
        return ((ShowDevSettingsUpdate) (Object) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Through invoke the value is always Unit.INSTANCE, not a failed Result, so execution
        // continues to the write.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.L$0).set(AppSettingsKeys.showDevSettings, this.$enabled);
        // Returning Unit directly means invoke's caller sees the finished update rather than a
        // suspended marker.
        return Unit.INSTANCE;
    }
}
