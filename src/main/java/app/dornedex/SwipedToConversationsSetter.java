/*
 * Runs as a DataStore edit transform that marks hasSwipedToConversations as true in a
 * MutablePreferences. It captures no value from the caller. invoke has create build a fresh
 * instance that holds the preferences object, and invokeSuspend writes the flag.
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

@DebugMetadata(c = "com.evbetro.common.data.dornedex.DorneDexRepository$swipedToConversations$3", f = "DorneDexRepository.kt", l = {}, m = "invokeSuspend")
public final class SwipedToConversationsSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    // Always true, so this class can set the flag but never clear it, and running it twice leaves
    // the same stored value.
    public final boolean $value = true;

    public SwipedToConversationsSetter(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SwipedToConversationsSetter) (Object) create((MutablePreferences) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Only the continuation is passed on, because the flag comes from the field initializer.
        SwipedToConversationsSetter swipedToConversationsSetter = new SwipedToConversationsSetter(continuation);
        swipedToConversationsSetter.editor = obj;
        return (Continuation<Unit>) (Continuation) swipedToConversationsSetter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Passes on the Unit argument that invoke supplies, so the write follows.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.editor).set(DorneDexKeys2.hasSwipedToConversations, Boolean.valueOf(this.$value));
        return Unit.INSTANCE;
    }
}
