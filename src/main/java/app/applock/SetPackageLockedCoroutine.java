/*
 * Suspend lambda body used as a preferences edit that adds a package name to, or removes it from,
 * the locked-apps string set. The constructor's instance carries only the store, the flag and the
 * package; create copies these into a fresh instance that also holds the MutablePreferences, and
 * invoke runs that copy's invokeSuspend. The body never suspends and ends with Unit.
 */
package app.applock;

import java.util.LinkedHashSet;
import java.util.Set;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.evbetro.common.managers.applock.AppLockDataStore$setPackageLocked$2", f = "AppLockDataStore.kt", l = {}, m = "invokeSuspend")
public final class SetPackageLockedCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Set by create to the MutablePreferences being edited; it stays null on the constructor's
    // instance, so invokeSuspend must run only on a created copy.
    public Object dataStoreScope;
    public final AppLockDataStore store;
    public final boolean locked;
    public final String packageName;

    public SetPackageLockedCoroutine(AppLockDataStore appLockDataStore, boolean value, String packageName, kotlin.coroutines.Continuation<? super SetPackageLockedCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.store = appLockDataStore;
        this.locked = value;
        this.packageName = packageName;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        boolean value2 = locked;
        String packageName = this.packageName;
        SetPackageLockedCoroutine setPackageLockedCoroutine = new SetPackageLockedCoroutine(store, value2, packageName, (kotlin.coroutines.Continuation) continuation);
        setPackageLockedCoroutine.dataStoreScope = value;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) setPackageLockedCoroutine;
    }

    @Override
    public final Object invoke(Object preferencesEditor, Object continuation) {
        // preferencesEditor must be an androidx.datastore.preferences.core.MutablePreferences, or the cast throws ClassCastException.
        return ((SetPackageLockedCoroutine) (Object) create((androidx.datastore.preferences.core.MutablePreferences) preferencesEditor, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure; on first entry the result is Unit, so
        // this passes.
        kotlin.ResultKt.throwOnFailure(result);
        Object scope = this.dataStoreScope;
        androidx.datastore.preferences.core.MutablePreferences preferencesEditor = (androidx.datastore.preferences.core.MutablePreferences) scope;
        AppLockDataStore appLockDataStore = this.store;
        Set lockedApps = preferencesEditor.get(appLockDataStore.getLockedAppsKey());
        // A missing key counts as an empty set, so unlocking a package that was never stored
        // writes an empty set.
        if (lockedApps == null) {
            lockedApps = kotlin.collections.EmptySet.INSTANCE;
        }
        boolean value = locked;
        String packageName = this.packageName;
        // plus and minus return new sets: {"a"} with locked true and "b" gives {"a","b"}, while
        // adding a present name or removing an absent one writes an equal set.
        Set updatedApps = value ? kotlin.collections.SetsKt.plus(lockedApps, packageName) : kotlin.collections.SetsKt.minus(lockedApps, packageName);
        preferencesEditor.set(appLockDataStore.getLockedAppsKey(), updatedApps);
        return kotlin.Unit.INSTANCE;
    }
}
