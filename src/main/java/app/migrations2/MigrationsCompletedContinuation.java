/*
 * Suspend lambda body that writes true under the store's migration key into the MutablePreferences
 * it receives. create builds a fresh instance carrying the same store and keeps the preferences in
 * collector; invoke runs that copy's invokeSuspend, which sets the value and returns without
 * suspending.
 */
package app.migrations2;

import kotlin.jvm.functions.Function2;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.evbetro.root.migrations.datastore.MigrationDataStore$setMigrationsCompleted$2", f = "MigrationDataStore.kt", l = {}, m = "invokeSuspend")
public final class MigrationsCompletedContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object collector;
    public final SelbeDorStore migrationStore;
    public final boolean completed;

    public MigrationsCompletedContinuation(SelbeDorStore store, Continuation continuation) {
        super(2, continuation);
        this.migrationStore = store;
        // Fixed at true, so every run marks migrations as completed.
        this.completed = true;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        MigrationsCompletedContinuation migrationsCompletedContinuation = new MigrationsCompletedContinuation(this.migrationStore, continuation);
        // Keeps the received preferences for invokeSuspend to write into.
        migrationsCompletedContinuation.collector = obj;
        return (Continuation<Unit>) (Continuation) migrationsCompletedContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call gets a new instance, so concurrent invocations never share the collector
        // field.
        return ((MigrationsCompletedContinuation) (Object) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before any preference is written.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.collector).set(this.migrationStore.migrationKey, this.completed);
        return Unit.INSTANCE;
    }
}
