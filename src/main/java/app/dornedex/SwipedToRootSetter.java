/*
 * Sets hasSwipedToRoot to true in a DataStore MutablePreferences. It follows the same invoke,
 * create and invokeSuspend path as the other setters in this package: a new instance gets the
 * preferences object and performs one write without suspending.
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

@DebugMetadata(c = "com.evbetro.common.data.dornedex.DorneDexRepository$swipedToRoot$3", f = "DorneDexRepository.kt", l = {}, m = "invokeSuspend")
public final class SwipedToRootSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    // Fixed by its initializer and set by no constructor, so repeated runs store the same value.
    public final boolean $value = true;

    public SwipedToRootSetter(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SwipedToRootSetter) (Object) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The new instance's editor is set before it is returned, and invokeSuspend relies on
        // that.
        SwipedToRootSetter swipedToRootSetter = new SwipedToRootSetter(continuation);
        swipedToRootSetter.editor = obj;
        return (Continuation<Unit>) (Continuation) swipedToRootSetter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result would be rethrown here, and the write below would be skipped.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.editor).set(DorneDexKeys2.hasSwipedToRoot, Boolean.valueOf(this.$value));
        return Unit.INSTANCE;
    }
}
