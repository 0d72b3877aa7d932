/*
 * Two-argument suspend block: given a MutablePreferences and a continuation, it writes the flag
 * chosen at construction under AppSettingsKeys.useRatioNotifications and returns Unit without ever
 * suspending.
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

@DebugMetadata(c = "com.evbetro.common.data.settings.AppSettingsRepository$useRatioNotifications$3", f = "AppSettingsRepository.kt", l = {}, m = "invokeSuspend")
public final class RatioNotificationsUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final boolean $enabled;

    public RatioNotificationsUpdate(boolean z, Continuation<? super RatioNotificationsUpdate> continuation) {
        super(2, (Continuation) continuation);
        this.$enabled = z;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each call builds a new instance with the same flag and keeps the MutablePreferences it
        // is given in L$0, which invokeSuspend later casts and writes to.
        RatioNotificationsUpdate ratioNotificationsUpdate = new RatioNotificationsUpdate(this.$enabled, (Continuation) continuation);
        ratioNotificationsUpdate.L$0 = obj;
        return (Continuation<Unit>) (Continuation) ratioNotificationsUpdate;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Casts the first argument to MutablePreferences before anything runs, so an argument of
        // another type throws ClassCastException and nothing is written.
        return ((RatioNotificationsUpdate) (Object) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // invoke always passes Unit.INSTANCE, which is not a failed Result, so this falls through
        // to the write.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.L$0).set(AppSettingsKeys.useRatioNotifications, this.$enabled);
        // Returning Unit rather than the suspended marker means the caller gets its answer
        // straight from invoke.
        return Unit.INSTANCE;
    }
}
