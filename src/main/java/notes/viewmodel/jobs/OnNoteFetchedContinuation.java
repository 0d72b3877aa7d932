/*
 * Coroutine body run when a note has been fetched: it replaces the view model's uiState with a
 * NoteContentUiState built from the note and 30, then finishes without suspending. create makes a
 * fresh copy bound to the same view model and note, and invoke runs that copy with Unit as its
 * input.
 */
package notes.viewmodel.jobs;

import app.entity.NoteViewEntity;

import com.daldatia.feature.root.cards.notes.viewmodel.NoteContentViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

import notes.ui.NoteContentUiState;

@DebugMetadata(c = "com.daldatia.feature.root.cards.notes.viewmodel.NoteContentViewModel$onNoteFetched$1", f = "NoteContentViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnNoteFetchedContinuation extends SuspendLambda implements Function2 {

    public final NoteContentViewModel viewModel;
    public final NoteViewEntity note;

    public OnNoteFetchedContinuation(NoteContentViewModel viewModel, NoteViewEntity note, Continuation<? super OnNoteFetchedContinuation> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
        this.note = note;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new OnNoteFetchedContinuation(viewModel, note, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((OnNoteFetchedContinuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before uiState is touched.
        ResultKt.throwOnFailure(result);
        MutableStateFlow uiState = viewModel.uiState;
        Object expected;
        // Repeats whenever another writer changes uiState between the read and compareAndSet; the
        // new state ignores the value read, so the outcome matches a plain set of the new state.
        do {
            Object value;
            expected = value = uiState.getValue();
            NoteContentUiState current = (NoteContentUiState) value;
        } while (!uiState.compareAndSet(expected, new NoteContentUiState(note, 30)));
        return Unit.INSTANCE;
    }
}
