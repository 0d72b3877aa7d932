/*
 * Coroutine body that shows a short toast with the notes card state's toast message whenever that
 * message is present. invoke() copies the instance through create() with the given continuation
 * and runs the copy's body at once, so the state is read at that moment rather than at
 * construction.
 */
package app.notes.ui2;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.functions.Function2;

import android.text.TextUtils;

import kotlinx.coroutines.CoroutineScope;

import notes.ui.NotesCardUiState;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.daldatia.feature.root.cards.notes.composables.cards.NotesCardKt$NotesCard$4", f = "NotesCard.kt", l = {}, m = "invokeSuspend")
public final class NotesErrorToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final State<NotesCardUiState> $state;

    public NotesErrorToastCoroutine(Context context, MutableState<NotesCardUiState> mutableState, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$state = mutableState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // TextUtils.isEmpty is true for both null and zero length, so neither case shows a toast.
        if (!TextUtils.isEmpty(this.$state.getValue().getToastMessage())) {
            // The message is fetched from the state a second time instead of reusing the value
            // from the check above.
            String str =  this.$state.getValue().getToastMessage();
            // Duration 0 is Toast.LENGTH_SHORT. makeText needs a thread with a Looper, so this
            // body must be dispatched onto one.
            Toast.makeText(this.$context, str, 0).show();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new NotesErrorToastCoroutine(this.$context, (MutableState) this.$state, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((NotesErrorToastCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
