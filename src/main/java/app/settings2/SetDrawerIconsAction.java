/*
 * Suspend block taking a MutablePreferences and a continuation; it stores the constructor's flag
 * under AppSettingsKeys.tilesShowDrawerIcons and completes in the same call, with no suspension
 * point.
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

@DebugMetadata(c = "com.evbetro.common.data.settings.AppSettingsRepository$showDrawerIcons$3", f = "AppSettingsRepository.kt", l = {}, m = "invokeSuspend")
public final class SetDrawerIconsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final boolean $enabled;

    public SetDrawerIconsAction(boolean z, Continuation<? super SetDrawerIconsAction> continuation) {
        super(2, (Continuation) continuation);
        this.$enabled = z;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A fresh copy per call keeps the flag and receives the preferences to edit in L$0; the
        // original instance is never written through.
        SetDrawerIconsAction drawerIconsUpdate = new SetDrawerIconsAction(this.$enabled, (Continuation) continuation);
        drawerIconsUpdate.L$0 = obj;
        return (Continuation<Unit>) (Continuation) drawerIconsUpdate;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The cast to MutablePreferences happens first, so a wrong argument type fails with
        // ClassCastException before any write.
        return ((SetDrawerIconsAction) (Object) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The value passed in is Unit.INSTANCE whenever the call comes through invoke, so no
        // exception is rethrown on that path.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.L$0).set(AppSettingsKeys.tilesShowDrawerIcons, this.$enabled);
        // Because Unit is returned directly, the write has already happened by the time invoke
        // returns.
        return Unit.INSTANCE;
    }
}
