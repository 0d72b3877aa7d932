/*
 * Runs as a DataStore edit transform that writes one boolean into a MutablePreferences. A caller
 * builds it with the flag and a continuation. invoke then has create make a fresh copy that holds
 * the preferences object, and runs invokeSuspend on that copy. The write happens there in a single
 * step, with no suspension point.
 */
package app.dornedex;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.datastore.preferences.core.MutablePreferences;

/**
 * Suspend block that receives a MutablePreferences and stores the flag captured at construction
 * under defaultLauncherInteraction.
 */
@DebugMetadata(c = "com.evbetro.common.data.dornedex.DorneDexRepository$defaultLauncherInteraction$3", f = "DorneDexRepository.kt", l = {}, m = "invokeSuspend")
public final class DefaultLauncherInteractionSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the MutablePreferences for one run. It is null until create sets it, so invokeSuspend
    // must only run on an instance that create returned.
    public Object editor;
    public final boolean $value;

    public DefaultLauncherInteractionSetter(boolean z, Continuation<? super DefaultLauncherInteractionSetter> continuation) {
        super(2, (Continuation) continuation);
        this.$value = z;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The first argument is cast to MutablePreferences, so any other type fails with
        // ClassCastException before anything is written.
        return ((DefaultLauncherInteractionSetter) (Object) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        DefaultLauncherInteractionSetter defaultLauncherInteractionSetter = new DefaultLauncherInteractionSetter(this.$value, (Continuation) continuation);
        defaultLauncherInteractionSetter.editor = obj;
        return (Continuation<Unit>) (Continuation) defaultLauncherInteractionSetter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.editor).set(DorneDexKeys2.defaultLauncherInteraction, Boolean.valueOf(this.$value));
        return Unit.INSTANCE;
    }
}
