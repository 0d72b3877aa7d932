package app.applock;

import java.util.LinkedHashSet;
import java.util.Set;

@yj.e_2(c = "com.evbetro.common.managers.applock.AppLockDataStore$setPackageLocked$2", f = "AppLockDataStore.kt", l = {}, m = "invokeSuspend")
public final class SetPackageLockedCoroutine extends yj.i_2 implements Fj.p_2 {
    public Object dataStoreScope;
    public final AppLockDataStore store;
    public final boolean locked;
    public final String packageName;

    public SetPackageLockedCoroutine(AppLockDataStore appLockDataStore, boolean value, String packageName, wj.d_2<? super SetPackageLockedCoroutine> continuation) {
        super(2, (wj.d_2) continuation);
        this.store = appLockDataStore;
        this.locked = value;
        this.packageName = packageName;
    }

    @Override
    public final wj.d_2<sj.B_2> create(Object value, wj.d_2<?> continuation) {
        boolean value2 = locked;
        String packageName = this.packageName;
        SetPackageLockedCoroutine setPackageLockedCoroutine = new SetPackageLockedCoroutine(store, value2, packageName, (wj.d_2) continuation);
        setPackageLockedCoroutine.dataStoreScope = value;
        return (wj.d_2<sj.B_2>) (wj.d_2) setPackageLockedCoroutine;
    }

    @Override
    public final Object invoke(Object preferencesEditor, Object continuation) {
        // preferencesEditor must be an I1.a_2, or the cast throws ClassCastException.
        return ((SetPackageLockedCoroutine) create((I1.a_2) preferencesEditor, (wj.d_2) continuation)).invokeSuspend(sj.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        xj.a_2 coroutineSingletons = xj.a_2.COROUTINE_SUSPENDED;
        sj.n_2.b(result);
        Object scope = this.dataStoreScope;
        I1.a_2 preferencesEditor = (I1.a_2) scope;
        AppLockDataStore appLockDataStore = this.store;
        Set lockedApps = preferencesEditor.b(appLockDataStore.lockedAppsKey);
        // No set is stored yet, so start from tj.w_2.c instead of null.
        if (lockedApps == null) {
            lockedApps = tj.w_2.c;
        }
        boolean value = locked;
        String packageName = this.packageName;
        LinkedHashSet updatedApps = value ? tj.K_2.r(lockedApps, packageName) : tj.K_2.o(lockedApps, packageName);
        preferencesEditor.d(appLockDataStore.lockedAppsKey, updatedApps);
        return sj.B_2.a;
    }
}
