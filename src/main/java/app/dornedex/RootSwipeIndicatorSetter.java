/*
 * Writes the captured flag to showSwipeIndicatorRoot in a DataStore MutablePreferences. It is
 * built with the flag and run through invoke, which has create make a copy holding the flag and
 * the preferences object. invoke then calls that copy's invokeSuspend, where the single write
 * happens.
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

@DebugMetadata(c = "com.evbetro.common.data.dornedex.DorneDexRepository$rootSwipeIndicatorEnabled$3", f = "DorneDexRepository.kt", l = {}, m = "invokeSuspend")
public final class RootSwipeIndicatorSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    // Either true or false may be written; unlike SwipedToRootSetter, this class does not fix the
    // value.
    public final boolean $value;

    public RootSwipeIndicatorSetter(boolean z, Continuation<? super RootSwipeIndicatorSetter> continuation) {
        super(2, (Continuation) continuation);
        this.$value = z;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The new instance from create is the one that runs, so this instance's own editor is not
        // touched.
        return ((RootSwipeIndicatorSetter) (Object) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        RootSwipeIndicatorSetter rootSwipeIndicatorSetter = new RootSwipeIndicatorSetter(this.$value, (Continuation) continuation);
        rootSwipeIndicatorSetter.editor = obj;
        return (Continuation<Unit>) (Continuation) rootSwipeIndicatorSetter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.editor).set(DorneDexKeys2.showSwipeIndicatorRoot, Boolean.valueOf(this.$value));
        return Unit.INSTANCE;
    }
}
