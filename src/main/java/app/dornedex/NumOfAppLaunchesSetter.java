/*
 * Runs as a DataStore edit transform that sets appLaunchesToday to zero in a MutablePreferences.
 * invoke goes through create, which builds a fresh instance with the preferences object attached.
 * invokeSuspend then writes the count there.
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

@DebugMetadata(c = "com.evbetro.common.data.dornedex.DorneDexRepository$setNumOfAppLaunches$2", f = "DorneDexRepository.kt", l = {}, m = "invokeSuspend")
public final class NumOfAppLaunchesSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    // Null until create assigns it, and invokeSuspend depends on that order.
    public Object editor;
    public final int $numOfLaunches;

    public NumOfAppLaunchesSetter(Continuation continuation) {
        super(2, continuation);
        // The count is fixed here instead of passed in, so every instance writes 0, including
        // those that create makes.
        this.$numOfLaunches = 0;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((NumOfAppLaunchesSetter) (Object) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Only the continuation is forwarded, since there is no captured count to copy.
        NumOfAppLaunchesSetter numOfAppLaunchesSetter = new NumOfAppLaunchesSetter(continuation);
        numOfAppLaunchesSetter.editor = obj;
        return (Continuation<Unit>) (Continuation) numOfAppLaunchesSetter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.editor).set(DorneDexKeys2.appLaunchesToday, new Integer(this.$numOfLaunches));
        return Unit.INSTANCE;
    }
}
