/*
 * Writes a boolean, fixed when the block is built, under the rootGrayScale preferences key through
 * a suspend function of MutablePreferences and a continuation. invoke creates a copy via create,
 * binding the preferences as receiver, then runs the copy's invokeSuspend with Unit. The flag is
 * set in that one step and Unit returns, so nothing suspends.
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

@DebugMetadata(c = "com.evbetro.common.data.settings.AppSettingsRepository$setShowRootInGrayScale$2", f = "AppSettingsRepository.kt", l = {}, m = "invokeSuspend")
public final class SetShowRootInGrayScaleAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Null until create binds the preferences; invokeSuspend on an unbound instance throws
    // NullPointerException.
    public Object receiver;
    public final boolean enabled;

    public SetShowRootInGrayScaleAction(boolean enabled, Continuation<? super SetShowRootInGrayScaleAction> continuation) {
        super(2, (Continuation) continuation);
        this.enabled = enabled;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The copy reuses the captured flag and takes the caller's continuation as completion.
        SetShowRootInGrayScaleAction setShowRootInGrayScaleAction = new SetShowRootInGrayScaleAction(enabled, (Continuation<? super SetShowRootInGrayScaleAction>) completion);
        setShowRootInGrayScaleAction.receiver = value;
        return (Continuation<Unit>) (Continuation) setShowRootInGrayScaleAction;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        return ((SetShowRootInGrayScaleAction) (Object) create((MutablePreferences) preferences, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only a failed Result; invoke passes Unit, so the write proceeds.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) receiver).set(AppSettingsKeys.rootGrayScale, enabled);
        return Unit.INSTANCE;
    }
}
