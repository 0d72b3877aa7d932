/*
 * Sets the hapticFeedbackInAppDrawer preferences key to a boolean captured when the block is
 * built. The block is a suspend function of MutablePreferences and a continuation. invoke routes
 * through create, which returns a copy with the preferences as receiver and the continuation as
 * completion, and then runs that copy's invokeSuspend with Unit. That step performs the single
 * write and returns Unit, so there is no suspension point.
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

@DebugMetadata(c = "com.evbetro.common.data.settings.AppSettingsRepository$hapticFeedbackInAppDrawer$3", f = "AppSettingsRepository.kt", l = {}, m = "invokeSuspend")
public final class HapticFeedbackInAppDrawerAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create on the copy; stays null on the constructed prototype.
    public Object receiver;
    public final boolean enabled;

    // The arity 2 matches Function2: the preferences plus the continuation.
    public HapticFeedbackInAppDrawerAction(boolean enabled, Continuation<? super HapticFeedbackInAppDrawerAction> continuation) {
        super(2, (Continuation) continuation);
        this.enabled = enabled;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        HapticFeedbackInAppDrawerAction hapticFeedbackInAppDrawerAction = new HapticFeedbackInAppDrawerAction(enabled, (Continuation<? super HapticFeedbackInAppDrawerAction>) completion);
        hapticFeedbackInAppDrawerAction.receiver = value;
        return (Continuation<Unit>) (Continuation) hapticFeedbackInAppDrawerAction;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        return ((HapticFeedbackInAppDrawerAction) (Object) create((MutablePreferences) preferences, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // throwOnFailure rethrows only a failed Result, and Unit from invoke passes through.
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) receiver).set(AppSettingsKeys.hapticFeedbackInAppDrawer, enabled);
        return Unit.INSTANCE;
    }
}
