/*
 * Writes a boolean, fixed at construction, to the hidePermanentNotifications preferences key,
 * wrapped as a suspend function of MutablePreferences and a continuation. Each invoke builds a
 * fresh copy through create, binding the preferences as receiver, then calls invokeSuspend on the
 * copy with Unit. The flag is stored in that single call and Unit is returned with no suspension.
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

@DebugMetadata(c = "com.evbetro.common.data.settings.AppSettingsRepository$setHidePermanentNotifications$2", f = "AppSettingsRepository.kt", l = {}, m = "invokeSuspend")
public final class SetHidePermanentNotificationsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Bound per copy by create; the prototype's stays null.
    public Object receiver;
    public final boolean enabled;

    // Arity 2 matches the two Function2 parameters, the preferences and the continuation.
    public SetHidePermanentNotificationsAction(boolean enabled, Continuation<? super SetHidePermanentNotificationsAction> continuation) {
        super(2, (Continuation) continuation);
        this.enabled = enabled;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SetHidePermanentNotificationsAction setHidePermanentNotificationsAction = new SetHidePermanentNotificationsAction(enabled, (Continuation<? super SetHidePermanentNotificationsAction>) completion);
        setHidePermanentNotificationsAction.receiver = value;
        return (Continuation<Unit>) (Continuation) setHidePermanentNotificationsAction;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        // The first argument must be MutablePreferences, or the cast throws ClassCastException.
        return ((SetHidePermanentNotificationsAction) (Object) create((MutablePreferences) preferences, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only a failed Result; Unit from invoke does not trigger it.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) receiver).set(AppSettingsKeys.hidePermanentNotifications, enabled);
        return Unit.INSTANCE;
    }
}
