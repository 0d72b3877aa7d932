/*
 * Sets the ignoreNavbarHeight preferences key to a boolean captured when the block is built, as a
 * suspend block over MutablePreferences. invoke calls create to get a copy that carries the same
 * flag with the preferences as receiver, then runs invokeSuspend on it with Unit. That call does
 * the single write and returns Unit, so the block finishes without suspending.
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

@DebugMetadata(c = "com.evbetro.common.data.settings.AppSettingsRepository$setIgnoreNavbarHeight$2", f = "AppSettingsRepository.kt", l = {}, m = "invokeSuspend")
public final class SetIgnoreNavbarHeightAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Null until create assigns it; invokeSuspend on an instance without it throws
    // NullPointerException.
    public Object receiver;
    public final boolean enabled;

    public SetIgnoreNavbarHeightAction(boolean enabled, Continuation<? super SetIgnoreNavbarHeightAction> continuation) {
        super(2, (Continuation) continuation);
        this.enabled = enabled;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // A new instance per call keeps concurrent invocations from sharing one receiver field.
        SetIgnoreNavbarHeightAction setIgnoreNavbarHeightAction = new SetIgnoreNavbarHeightAction(enabled, (Continuation<? super SetIgnoreNavbarHeightAction>) completion);
        setIgnoreNavbarHeightAction.receiver = value;
        return (Continuation<Unit>) (Continuation) setIgnoreNavbarHeightAction;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        return ((SetIgnoreNavbarHeightAction) (Object) create((MutablePreferences) preferences, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Unit from invoke is not a failure, so the write below always runs on that path.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) receiver).set(AppSettingsKeys.ignoreNavbarHeight, enabled);
        return Unit.INSTANCE;
    }
}
