/*
 * Sets the rootShowPrisaZa preferences key to a boolean captured at construction, using a suspend
 * block over MutablePreferences. Calling invoke runs create to build a copy that holds the same
 * flag with the preferences bound as receiver, then invokes invokeSuspend on that copy with Unit.
 * The single write happens there and Unit is returned without suspending.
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

@DebugMetadata(c = "com.evbetro.common.data.settings.AppSettingsRepository$setShowPrisaZaInRoot$2", f = "AppSettingsRepository.kt", l = {}, m = "invokeSuspend")
public final class SetShowPrisaZaInRootAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Filled by create on each copy; left null on the prototype.
    public Object receiver;
    public final boolean enabled;

    public SetShowPrisaZaInRootAction(boolean enabled, Continuation<? super SetShowPrisaZaInRootAction> continuation) {
        super(2, (Continuation) continuation);
        this.enabled = enabled;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Building a separate copy per call keeps receivers from different runs apart.
        SetShowPrisaZaInRootAction setShowPrisaZaInRootAction = new SetShowPrisaZaInRootAction(enabled, (Continuation<? super SetShowPrisaZaInRootAction>) completion);
        setShowPrisaZaInRootAction.receiver = value;
        return (Continuation<Unit>) (Continuation) setShowPrisaZaInRootAction;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        return ((SetShowPrisaZaInRootAction) (Object) create((MutablePreferences) preferences, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // invoke's Unit argument is not a failure, so this does not throw on that path.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) receiver).set(AppSettingsKeys.rootShowPrisaZa, enabled);
        return Unit.INSTANCE;
    }
}
