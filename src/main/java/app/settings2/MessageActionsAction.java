/*
 * Writes a captured boolean to the messageActions preferences key through a suspend block over
 * MutablePreferences. Calling invoke casts its arguments, lets create build a new instance holding
 * the same flag with the preferences bound as receiver, and then runs invokeSuspend on it with
 * Unit. The key is set in that one call, and Unit is returned without suspending.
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

@DebugMetadata(c = "com.evbetro.common.data.settings.AppSettingsRepository$messageActions$3", f = "AppSettingsRepository.kt", l = {}, m = "invokeSuspend")
public final class MessageActionsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // The preferences receive the write; null until create assigns them.
    public Object receiver;
    public final boolean enabled;

    public MessageActionsAction(boolean enabled, Continuation<? super MessageActionsAction> continuation) {
        super(2, (Continuation) continuation);
        this.enabled = enabled;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        MessageActionsAction messageActionsAction = new MessageActionsAction(enabled, (Continuation<? super MessageActionsAction>) completion);
        messageActionsAction.receiver = value;
        return (Continuation<Unit>) (Continuation) messageActionsAction;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        // Casting fails with ClassCastException if the first argument is not MutablePreferences.
        return ((MessageActionsAction) (Object) create((MutablePreferences) preferences, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Unit from invoke is not a failure, so this passes straight on to the write.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) receiver).set(AppSettingsKeys.messageActions, enabled);
        return Unit.INSTANCE;
    }
}
