/*
 * Suspend block that, given a MutablePreferences and a continuation, sets
 * AppSettingsKeys.showNotificationShadeOnPulldown to the flag captured at construction and then
 * returns Unit at once, without suspending.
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

@DebugMetadata(c = "com.evbetro.common.data.settings.AppSettingsRepository$showNotificationShadeOnPulldown$3", f = "AppSettingsRepository.kt", l = {}, m = "invokeSuspend")
public final class SetNotificationShadeOnPulldownAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final boolean $enabled;

    public SetNotificationShadeOnPulldownAction(boolean z, Continuation<? super SetNotificationShadeOnPulldownAction> continuation) {
        super(2, (Continuation) continuation);
        this.$enabled = z;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // create yields a new instance carrying the same flag, with the received preferences
        // object held in L$0 for invokeSuspend to cast and write.
        SetNotificationShadeOnPulldownAction notificationShadeUpdate = new SetNotificationShadeOnPulldownAction(this.$enabled, (Continuation) continuation);
        notificationShadeUpdate.L$0 = obj;
        return (Continuation<Unit>) (Continuation) notificationShadeUpdate;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // invoke chains create and invokeSuspend; its cast means only a MutablePreferences first
        // argument gets through, while anything else throws ClassCastException with nothing
        // written.
        return ((SetNotificationShadeOnPulldownAction) (Object) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // invoke hands in Unit.INSTANCE, which never counts as a failure here, so control always
        // reaches the write on that path.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.L$0).set(AppSettingsKeys.showNotificationShadeOnPulldown, this.$enabled);
        // The update finishes inside this call; no suspended marker is ever returned.
        return Unit.INSTANCE;
    }
}
