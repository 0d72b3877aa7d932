/*
 * Stores a captured int under unlocksToday in a DataStore MutablePreferences. The count comes in
 * through the constructor. create copies it into a new instance along with the preferences object,
 * and invokeSuspend on that instance writes it as an Integer.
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

@DebugMetadata(c = "com.evbetro.common.data.dornedex.DorneDexRepository$setNumOfUnlocks$2", f = "DorneDexRepository.kt", l = {}, m = "invokeSuspend")
public final class NumOfUnlocksSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    // Written unchanged, so zero and negative counts are stored as given.
    public final int $numOfUnlocks;

    public NumOfUnlocksSetter(int i, Continuation<? super NumOfUnlocksSetter> continuation) {
        super(2, (Continuation) continuation);
        this.$numOfUnlocks = i;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // For example, an instance built with 5 and invoked with some preferences leaves
        // unlocksToday at 5 there, replacing any earlier value under that key.
        return ((NumOfUnlocksSetter) (Object) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        NumOfUnlocksSetter numOfUnlocksSetter = new NumOfUnlocksSetter(this.$numOfUnlocks, (Continuation) continuation);
        numOfUnlocksSetter.editor = obj;
        return (Continuation<Unit>) (Continuation) numOfUnlocksSetter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.editor).set(DorneDexKeys2.unlocksToday, new Integer(this.$numOfUnlocks));
        return Unit.INSTANCE;
    }
}
