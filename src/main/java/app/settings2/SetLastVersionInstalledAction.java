/*
 * Stores a long version number, captured at construction, under the lastVersionInstalled
 * preferences key, as a suspend block over MutablePreferences. invoke clones the block via create
 * with the preferences bound as receiver, then runs invokeSuspend with Unit. That step boxes the
 * number, sets the key and returns Unit without suspending.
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

@DebugMetadata(c = "com.evbetro.common.data.settings.AppSettingsRepository$setLastVersionInstalled$2", f = "AppSettingsRepository.kt", l = {}, m = "invokeSuspend")
public final class SetLastVersionInstalledAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object receiver;
    // Any long is written as given; no range or ordering check applies.
    public final long version;

    public SetLastVersionInstalledAction(long version, Continuation<? super SetLastVersionInstalledAction> continuation) {
        super(2, (Continuation) continuation);
        this.version = version;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The copy keeps the same version and takes the caller's continuation as completion.
        SetLastVersionInstalledAction setLastVersionInstalledAction = new SetLastVersionInstalledAction(version, (Continuation<? super SetLastVersionInstalledAction>) completion);
        setLastVersionInstalledAction.receiver = value;
        return (Continuation<Unit>) (Continuation) setLastVersionInstalledAction;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        return ((SetLastVersionInstalledAction) (Object) create((MutablePreferences) preferences, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The primitive is boxed to Long before it is handed to the preferences set call.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) receiver).set(AppSettingsKeys.lastVersionInstalled, Long.valueOf(version));
        return Unit.INSTANCE;
    }
}
