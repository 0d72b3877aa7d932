/*
 * Writes a boolean to a DataStore MutablePreferences as part of an edit. Calling invoke with the
 * preferences object and a continuation first runs create, which makes a copy carrying the same
 * flag and that object. invoke then runs invokeSuspend on the copy, which finishes in one step and
 * returns Unit.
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
 * Suspend block that receives a MutablePreferences and stores the captured flag under
 * notificationAccessInteraction.
 */
@DebugMetadata(c = "com.evbetro.common.data.dornedex.DorneDexRepository$notificationAccessInteraction$3", f = "DorneDexRepository.kt", l = {}, m = "invokeSuspend")
public final class NotificationAccessInteractionSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    // Fixed at construction and copied into every instance that create makes, so every run that
    // starts from one instance writes the same value.
    public final boolean $value;

    public NotificationAccessInteractionSetter(boolean z, Continuation<? super NotificationAccessInteractionSetter> continuation) {
        super(2, (Continuation) continuation);
        this.$value = z;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((NotificationAccessInteractionSetter) (Object) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        NotificationAccessInteractionSetter notificationAccessInteractionSetter = new NotificationAccessInteractionSetter(this.$value, (Continuation) continuation);
        notificationAccessInteractionSetter.editor = obj;
        return (Continuation<Unit>) (Continuation) notificationAccessInteractionSetter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.editor).set(DorneDexKeys2.notificationAccessInteraction, Boolean.valueOf(this.$value));
        // Returning Unit rather than COROUTINE_SUSPENDED tells the caller that the block finished
        // without suspending.
        return Unit.INSTANCE;
    }
}
