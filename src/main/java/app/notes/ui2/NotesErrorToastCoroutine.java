package app.notes.ui2;

import compose.AnimatedState;
import compose.MutableState;

import android.content.Context;
import android.widget.Toast;

import functions.Function2;

import text.StringPredicates;

import coroutines.CoroutineScope;

import notes.ui.NotesCardUiState;

import stdlib.ResultKt;
import stdlib.Unit;

import continuation.Continuation2;

import intrinsics.CoroutineSingletons;

import suspending.DebugMetadata;
import suspending.SuspendLambda;

/**
 * Shows the state's toastMessage as a short toast when there is one. It finishes on its first
 * resume.
 */
@DebugMetadata(c = "com.daldatia.feature.root.cards.notes.composables.cards.NotesCardKt$NotesCard$4", f = "NotesCard.kt", l = {}, m = "invokeSuspend")
public final class NotesErrorToastCoroutine extends SuspendLambda implements Function2 {
    public final Context $context;
    public final AnimatedState<NotesCardUiState> $state;

    public NotesErrorToastCoroutine(Context context, MutableState<NotesCardUiState> mutableState, Continuation2 continuation) {
        super(2, continuation);
        this.$context = context;
        this.$state = mutableState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // An empty message shows nothing.
        if (!StringPredicates.isEmpty(this.$state.getValue().toastMessage)) {
            // getValue() is read again here, so if the state changes after the check, the newer
            // message is shown.
            String str =  this.$state.getValue().toastMessage;
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.$context, str, 0).show();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
        return (Continuation2<Unit>) (Continuation2) new NotesErrorToastCoroutine(this.$context, (MutableState) this.$state, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((NotesErrorToastCoroutine) (Object) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
