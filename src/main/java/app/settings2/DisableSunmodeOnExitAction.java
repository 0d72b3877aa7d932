/*
 * Writes a boolean, captured at construction, under the disableSunmodeOnExit preferences key as a
 * suspend block over MutablePreferences. A caller invokes it with the preferences and a
 * continuation. invoke copies the block through create, binds the preferences as receiver, and
 * runs invokeSuspend at once, which sets the key and returns Unit without suspending.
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

@DebugMetadata(c = "com.evbetro.common.data.settings.AppSettingsRepository$disableSunmodeOnExit$3", f = "AppSettingsRepository.kt", l = {}, m = "invokeSuspend")
public final class DisableSunmodeOnExitAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the preferences being edited. It is null on any instance not built by create, so
    // invokeSuspend there would throw NullPointerException.
    public Object receiver;
    public final boolean enabled;

    public DisableSunmodeOnExitAction(boolean enabled, Continuation<? super DisableSunmodeOnExitAction> continuation) {
        super(2, (Continuation) continuation);
        this.enabled = enabled;
    }

    // Building a fresh instance for each call keeps each run's receiver apart from the captured
    // prototype.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        DisableSunmodeOnExitAction disableSunmodeOnExitAction = new DisableSunmodeOnExitAction(enabled, (Continuation<? super DisableSunmodeOnExitAction>) completion);
        disableSunmodeOnExitAction.receiver = value;
        return (Continuation<Unit>) (Continuation) disableSunmodeOnExitAction;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        return ((DisableSunmodeOnExitAction) (Object) create((MutablePreferences) preferences, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only if a failed Result is passed in, and invoke passes Unit.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) receiver).set(AppSettingsKeys.disableSunmodeOnExit, enabled);
        return Unit.INSTANCE;
    }
}
