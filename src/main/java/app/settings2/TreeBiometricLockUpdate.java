/*
 * Suspend block that, given a MutablePreferences and a continuation, stores the constructor's flag
 * under AppSettingsKeys.treeBiometricLock and returns Unit in the same call, never suspending.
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

@DebugMetadata(c = "com.evbetro.common.data.settings.AppSettingsRepository$treeBiometricLock$3", f = "AppSettingsRepository.kt", l = {}, m = "invokeSuspend")
public final class TreeBiometricLockUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final boolean $enabled;

    public TreeBiometricLockUpdate(boolean z, Continuation<? super TreeBiometricLockUpdate> continuation) {
        super(2, (Continuation) continuation);
        this.$enabled = z;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // create makes a fresh instance carrying the same flag and keeps the received preferences
        // in L$0 for invokeSuspend to write through.
        TreeBiometricLockUpdate treeBiometricLockUpdate = new TreeBiometricLockUpdate(this.$enabled, (Continuation) continuation);
        treeBiometricLockUpdate.L$0 = obj;
        return (Continuation<Unit>) (Continuation) treeBiometricLockUpdate;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // invoke runs create and then invokeSuspend; the cast means a non-MutablePreferences first
        // argument throws ClassCastException before any write.
        return ((TreeBiometricLockUpdate) (Object) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // invoke always supplies Unit.INSTANCE, which is not a failed Result, so this check passes
        // and the write runs.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.L$0).set(AppSettingsKeys.treeBiometricLock, this.$enabled);
        // Returning Unit straight away means the caller receives the finished result from invoke
        // itself.
        return Unit.INSTANCE;
    }
}
