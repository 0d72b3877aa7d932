/*
 * Sets the hasShownOnboarding preferences key to a boolean captured at construction, as a suspend
 * block over MutablePreferences. invoke passes the preferences and continuation to create, which
 * returns a copy holding the same flag with the preferences as its receiver. invoke then runs
 * invokeSuspend on that copy with Unit, which performs the one write and returns Unit without ever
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

@DebugMetadata(c = "com.evbetro.common.data.settings.AppSettingsRepository$setHasShownOnboarding$2", f = "AppSettingsRepository.kt", l = {}, m = "invokeSuspend")
public final class SetHasShownOnboardingAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // The preferences to edit; null unless this instance came from create, in which case
    // invokeSuspend would throw NullPointerException.
    public Object receiver;
    public final boolean enabled;

    public SetHasShownOnboardingAction(boolean enabled, Continuation<? super SetHasShownOnboardingAction> continuation) {
        super(2, (Continuation) continuation);
        this.enabled = enabled;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The copy carries the caller's continuation as its completion.
        SetHasShownOnboardingAction setHasShownOnboardingAction = new SetHasShownOnboardingAction(enabled, (Continuation<? super SetHasShownOnboardingAction>) completion);
        setHasShownOnboardingAction.receiver = value;
        return (Continuation<Unit>) (Continuation) setHasShownOnboardingAction;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        return ((SetHasShownOnboardingAction) (Object) create((MutablePreferences) preferences, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // invoke's Unit argument is never a failure, so execution always reaches the write.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) receiver).set(AppSettingsKeys.hasShownOnboarding, enabled);
        return Unit.INSTANCE;
    }
}
