/*
 * Writes a boolean captured at construction to the showOpenInAppNotificationAction preferences
 * key, as a suspend function of MutablePreferences and a continuation. invoke passes both
 * arguments to create, which returns a new instance with the same flag, the preferences as
 * receiver and the continuation as completion. invoke then calls invokeSuspend on it with Unit,
 * which performs the write and returns Unit without suspending.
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

@DebugMetadata(c = "com.evbetro.common.data.settings.AppSettingsRepository$setShowOpenInAppNotificationAction$2", f = "AppSettingsRepository.kt", l = {}, m = "invokeSuspend")
public final class SetShowOpenInAppNotificationActionAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // The edited preferences; null on a directly constructed instance, where invokeSuspend would
    // throw NullPointerException.
    public Object receiver;
    public final boolean enabled;

    // Arity 2 covers the preferences and the continuation taken by Function2.
    public SetShowOpenInAppNotificationActionAction(boolean enabled, Continuation<? super SetShowOpenInAppNotificationActionAction> continuation) {
        super(2, (Continuation) continuation);
        this.enabled = enabled;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SetShowOpenInAppNotificationActionAction setShowOpenInAppNotificationActionAction = new SetShowOpenInAppNotificationActionAction(enabled, (Continuation<? super SetShowOpenInAppNotificationActionAction>) completion);
        setShowOpenInAppNotificationActionAction.receiver = value;
        return (Continuation<Unit>) (Continuation) setShowOpenInAppNotificationActionAction;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        // A non-MutablePreferences first argument throws ClassCastException at this cast.
        return ((SetShowOpenInAppNotificationActionAction) (Object) create((MutablePreferences) preferences, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Only a failed Result would throw; Unit from invoke goes through to the write.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) receiver).set(AppSettingsKeys.showOpenInAppNotificationAction, enabled);
        return Unit.INSTANCE;
    }
}
