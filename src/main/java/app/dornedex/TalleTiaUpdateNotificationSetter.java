/*
 * Applies one edit to a DataStore MutablePreferences under showTalleTiaUpdateNotification. invoke
 * casts its first argument to MutablePreferences, and create builds a new instance that holds it.
 * invokeSuspend on that instance then performs the write and returns Unit in one pass.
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
 * Suspend block that writes showTalleTiaUpdateNotification. The flag is fixed to false in the
 * constructor, so it only ever clears the notification.
 */
@DebugMetadata(c = "com.evbetro.common.data.dornedex.DorneDexRepository$showTalleTiaUpdateNotification$3", f = "DorneDexRepository.kt", l = {}, m = "invokeSuspend")
public final class TalleTiaUpdateNotificationSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    // Null until create assigns the preferences object. invokeSuspend casts and dereferences it,
    // so running it on an instance that create did not make throws a NullPointerException.
    public Object editor;
    public final boolean $shouldShow;

    public TalleTiaUpdateNotificationSetter(Continuation continuation) {
        super(2, continuation);
        this.$shouldShow = false;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((TalleTiaUpdateNotificationSetter) (Object) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The constructor takes no flag, so the copy gets the same fixed value as this instance.
        TalleTiaUpdateNotificationSetter talleTiaUpdateNotificationSetter = new TalleTiaUpdateNotificationSetter(continuation);
        talleTiaUpdateNotificationSetter.editor = obj;
        return (Continuation<Unit>) (Continuation) talleTiaUpdateNotificationSetter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.editor).set(DorneDexKeys2.showTalleTiaUpdateNotification, Boolean.valueOf(this.$shouldShow));
        // Unit signals completion; nothing read from the preferences is returned.
        return Unit.INSTANCE;
    }
}
