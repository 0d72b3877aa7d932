/*
 * Stores a captured long under notificationAccessDismissedTime in a DataStore MutablePreferences.
 * The caller builds it with the time. invoke copies it through create, which carries over the time
 * and attaches the preferences object. The copy's invokeSuspend boxes the long and writes it
 * without suspending.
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

@DebugMetadata(c = "com.evbetro.common.data.dornedex.DorneDexRepository$setNotificationAccessDismissedTime$2", f = "DorneDexRepository.kt", l = {}, m = "invokeSuspend")
public final class NotificationAccessDismissedTimeSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    // Written as given: nothing here checks its range or unit, so whatever the caller passes is
    // stored, including 0 or a negative number.
    public final long $time;

    public NotificationAccessDismissedTimeSetter(long j, Continuation<? super NotificationAccessDismissedTimeSetter> continuation) {
        super(2, (Continuation) continuation);
        this.$time = j;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((NotificationAccessDismissedTimeSetter) (Object) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Making a new instance per call keeps each run's editor separate, so one instance can be
        // invoked repeatedly with different preferences objects.
        NotificationAccessDismissedTimeSetter notificationAccessDismissedTimeSetter = new NotificationAccessDismissedTimeSetter(this.$time, (Continuation) continuation);
        notificationAccessDismissedTimeSetter.editor = obj;
        return (Continuation<Unit>) (Continuation) notificationAccessDismissedTimeSetter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.editor).set(DorneDexKeys2.notificationAccessDismissedTime, new Long(this.$time));
        return Unit.INSTANCE;
    }
}
