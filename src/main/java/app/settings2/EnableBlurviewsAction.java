/*
 * Sets the enableBlurviews preference to a boolean fixed at construction, packaged as a
 * two-argument suspend function of MutablePreferences and a continuation. Calling invoke clones
 * the block via create with the preferences bound as receiver, then runs invokeSuspend directly.
 * The write completes in that single step and Unit comes back, so the block never suspends.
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

@DebugMetadata(c = "com.evbetro.common.data.settings.AppSettingsRepository$enableBlurviews$3", f = "AppSettingsRepository.kt", l = {}, m = "invokeSuspend")
public final class EnableBlurviewsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Only create binds this field; an instance a caller constructs keeps null here.
    public Object receiver;
    public final boolean enabled;

    public EnableBlurviewsAction(boolean enabled, Continuation<? super EnableBlurviewsAction> continuation) {
        super(2, (Continuation) continuation);
        this.enabled = enabled;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        EnableBlurviewsAction enableBlurviewsAction = new EnableBlurviewsAction(enabled, (Continuation<? super EnableBlurviewsAction>) completion);
        enableBlurviewsAction.receiver = value;
        return (Continuation<Unit>) (Continuation) enableBlurviewsAction;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        // A first argument that is not MutablePreferences fails here with ClassCastException.
        return ((EnableBlurviewsAction) (Object) create((MutablePreferences) preferences, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // invoke passes Unit, so on that path this never throws.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) receiver).set(AppSettingsKeys.enableBlurviews, enabled);
        return Unit.INSTANCE;
    }
}
