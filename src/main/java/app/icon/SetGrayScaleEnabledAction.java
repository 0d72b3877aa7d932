/*
 * Suspend block for a preferences edit that stores a boolean under the gray-scale key held by
 * IconpackDataStores.INSTANCE. Each call through invoke builds a fresh instance through create,
 * which keeps the flag and takes the editor, then runs invokeSuspend once.
 */
package app.icon;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Writes the gray-scale flag into the preferences editor handed in as collector. Each run passes
 * grayScaleEnabledKey and enabled to set, and it never suspends.
 */
@DebugMetadata(c = "com.evbetro.common.managers.appicons.IconpackDataStore$setGrayScaleEnabled$2", f = "IconpackDataStore.kt", l = {}, m = "invokeSuspend")
public final class SetGrayScaleEnabledAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the MutablePreferences editor, whatever its name says. invoke casts the argument, so
    // anything else fails with ClassCastException.
    public Object collector;
    // Final and copied by create, so every run of one instance writes the same value. A different
    // value needs a new instance.
    public final boolean enabled;

    public SetGrayScaleEnabledAction(boolean enabled, Continuation<? super SetGrayScaleEnabledAction> continuation) {
        super(2, (Continuation) continuation);
        this.enabled = enabled;
    }

    @Override
    public final Continuation<Unit> create(Object collector, Continuation<?> continuation) {
        SetGrayScaleEnabledAction copy = new SetGrayScaleEnabledAction(enabled, (Continuation) continuation);
        copy.collector = collector;
        return (Continuation<Unit>) ((Continuation) copy);
    }

    @Override
    public final Object invoke(Object collector, Object continuation) {
        return ((SetGrayScaleEnabledAction) (Object) create((MutablePreferences) collector, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The key comes from a shared singleton, not a data store instance, so this write does not
        // depend on which store ran it.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) collector).set(IconpackDataStores.INSTANCE.getGrayScaleEnabledKey(), enabled);
        return Unit.INSTANCE;
    }
}
