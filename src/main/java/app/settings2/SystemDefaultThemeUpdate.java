/*
 * Suspend block that takes a MutablePreferences and a continuation, sets
 * AppSettingsKeys.useSystemDefaultTheme to the flag given at construction, and returns Unit
 * without suspending.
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

@DebugMetadata(c = "com.evbetro.common.data.settings.AppSettingsRepository$useSystemDefaultTheme$3", f = "AppSettingsRepository.kt", l = {}, m = "invokeSuspend")
public final class SystemDefaultThemeUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final boolean $enabled;

    public SystemDefaultThemeUpdate(boolean z, Continuation<? super SystemDefaultThemeUpdate> continuation) {
        super(2, (Continuation) continuation);
        this.$enabled = z;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Every call makes a new instance holding the same flag and places the incoming
        // preferences in L$0, where invokeSuspend reads them back with a cast.
        SystemDefaultThemeUpdate systemDefaultThemeUpdate = new SystemDefaultThemeUpdate(this.$enabled, (Continuation) continuation);
        systemDefaultThemeUpdate.L$0 = obj;
        return (Continuation<Unit>) (Continuation) systemDefaultThemeUpdate;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Because of the cast here, a first argument that is not a MutablePreferences throws
        // ClassCastException and leaves the preferences untouched.
        return ((SystemDefaultThemeUpdate) (Object) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // On the invoke path the argument is Unit.INSTANCE, which is not a failure, so nothing is
        // rethrown and the write follows.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.L$0).set(AppSettingsKeys.useSystemDefaultTheme, this.$enabled);
        // The update completes inside this call; no suspended marker is ever returned.
        return Unit.INSTANCE;
    }
}
