/*
 * Coroutine body that writes a visibility flag captured at construction into the view model's
 * isVisible state flow, then finishes without suspending. invoke() builds a copy via create() with
 * the supplied continuation and runs it immediately, so every run writes the same captured value,
 * and a new flag needs a new instance.
 */
package app.notes.ui2;

import flow.MutableStateFlow2;

import com.daldatia.feature.root.cards.notes.viewmodel.NotesViewModel;

import functions.Function2;

import coroutines.CoroutineScope;

import stdlib.ResultKt;
import stdlib.Unit;

import continuation.Continuation2;

import intrinsics.CoroutineSingletons;

import suspending.DebugMetadata;
import suspending.SuspendLambda;

@DebugMetadata(c = "com.daldatia.feature.root.cards.notes.composables.cards.NotesCardKt$NotesCard$3", f = "NotesCard.kt", l = {}, m = "invokeSuspend")
public final class NotesCardCoroutine extends SuspendLambda implements Function2 {
    public final NotesViewModel $viewModel;
    public final boolean $visible;

    public NotesCardCoroutine(NotesViewModel notesViewModel, boolean z, Continuation2<? super NotesCardCoroutine> continuation) {
        super(2, (Continuation2) continuation);
        this.$viewModel = notesViewModel;
        this.$visible = z;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutableStateFlow2 isVisible = this.$viewModel.isVisible;
        Boolean visible = this.$visible;
        // Passes null as the first argument and the boxed flag as the second. If the resume result
        // failed, it was already rethrown above, so no write happens.
        isVisible.updateState(null, visible);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
        return (Continuation2<Unit>) (Continuation2) new NotesCardCoroutine(this.$viewModel, this.$visible, (Continuation2) continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((NotesCardCoroutine) (Object) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
