package app.migrations2;

import functions.Function2;

import preferences.PreferencesEditor;

import runtime.Unit;
import runtime.ResultKt;

import continuation.Continuation2;

import intrinsics.CoroutineSingletons;

import coroutines.DebugMetadata;
import coroutines.SuspendLambda;

@DebugMetadata(c = "com.evbetro.root.migrations.datastore.MigrationDataStore$setMigrationsCompleted$2", f = "MigrationDataStore.kt", l = {}, m = "invokeSuspend")
public final class MigrationsCompletedContinuation extends SuspendLambda implements Function2 {

    public Object collector;
    public final SelbeDorStore migrationStore;
    public final boolean completed;

    // The flag is always true, so this lambda only ever marks migrations as completed.
    public MigrationsCompletedContinuation(SelbeDorStore store, Continuation2 continuation) {
        super(2, continuation);
        this.migrationStore = store;
        this.completed = true;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
        // A fresh instance per call keeps each receiver in its own object rather than on a shared
        // one.
        MigrationsCompletedContinuation migrationsCompletedContinuation = new MigrationsCompletedContinuation(this.migrationStore, continuation);
        migrationsCompletedContinuation.collector = obj;
        return (Continuation2<Unit>) (Continuation2) migrationsCompletedContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs to completion without suspending and returns Unit.
        return ((MigrationsCompletedContinuation) (Object) create((PreferencesEditor) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before anything is written to the editor.
        ResultKt.throwOnFailure(obj);
        ((PreferencesEditor) this.collector).set(this.migrationStore.migrationKey, this.completed);
        return Unit.INSTANCE;
    }
}
