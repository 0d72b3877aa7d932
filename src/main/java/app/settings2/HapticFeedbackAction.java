/*
 * Stores a captured String under the hapticFeedback preferences key, as a suspend block over
 * MutablePreferences. invoke hands the preferences to create, which makes a new instance carrying
 * the same string and the caller's continuation. It then calls invokeSuspend on that copy with
 * Unit, which writes the string as given and finishes without suspending.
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

@DebugMetadata(c = "com.evbetro.common.data.settings.AppSettingsRepository$hapticFeedback$3", f = "AppSettingsRepository.kt", l = {}, m = "invokeSuspend")
public final class HapticFeedbackAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object receiver;
    // Written verbatim; nothing here checks which strings are accepted.
    public final String value;

    public HapticFeedbackAction(String value, Continuation<? super HapticFeedbackAction> continuation) {
        super(2, (Continuation) continuation);
        this.value = value;
    }

    @Override
    public final Continuation<Unit> create(Object receiverValue, Continuation<?> completion) {
        // The copy gets the receiver, not this instance, so one prototype can be invoked many
        // times.
        HapticFeedbackAction hapticFeedbackAction = new HapticFeedbackAction(value, (Continuation<? super HapticFeedbackAction>) completion);
        hapticFeedbackAction.receiver = receiverValue;
        return (Continuation<Unit>) (Continuation) hapticFeedbackAction;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        return ((HapticFeedbackAction) (Object) create((MutablePreferences) preferences, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The result argument only matters if it is a failure; invoke supplies Unit.
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) receiver).set(AppSettingsKeys.hapticFeedback, value);
        return Unit.INSTANCE;
    }
}
