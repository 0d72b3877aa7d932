/*
 * Sets the useRatioIconsForTreeNotifications preferences key to a boolean captured at
 * construction, packaged as a suspend function of MutablePreferences and a continuation. invoke
 * passes its arguments to create, which returns a copy carrying the same flag with the preferences
 * as receiver. invoke then runs invokeSuspend on that copy with Unit, which does the single write
 * and returns Unit without suspending.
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

@DebugMetadata(c = "com.evbetro.common.data.settings.AppSettingsRepository$setUseRatioIconsForTreeNotifications$2", f = "AppSettingsRepository.kt", l = {}, m = "invokeSuspend")
public final class SetUseRatioIconsForTreeNotificationsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // The preferences under edit; null unless set by create, so invokeSuspend on the prototype
    // throws NullPointerException.
    public Object receiver;
    public final boolean enabled;

    // Arity 2 matches Function2's two inputs, the preferences and the continuation.
    public SetUseRatioIconsForTreeNotificationsAction(boolean enabled, Continuation<? super SetUseRatioIconsForTreeNotificationsAction> continuation) {
        super(2, (Continuation) continuation);
        this.enabled = enabled;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SetUseRatioIconsForTreeNotificationsAction setUseRatioIconsForTreeNotificationsAction = new SetUseRatioIconsForTreeNotificationsAction(enabled, (Continuation<? super SetUseRatioIconsForTreeNotificationsAction>) completion);
        setUseRatioIconsForTreeNotificationsAction.receiver = value;
        return (Continuation<Unit>) (Continuation) setUseRatioIconsForTreeNotificationsAction;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        // The cast requires MutablePreferences as the first argument, otherwise
        // ClassCastException.
        return ((SetUseRatioIconsForTreeNotificationsAction) (Object) create((MutablePreferences) preferences, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Unit from invoke is not a failure, so the write below is reached.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) receiver).set(AppSettingsKeys.useRatioIconsForTreeNotifications, enabled);
        return Unit.INSTANCE;
    }
}
