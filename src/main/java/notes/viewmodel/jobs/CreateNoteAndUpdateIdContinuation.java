/*
 * Resumes the suspending NoteContentViewModel.createNoteAndUpdateId: when awaited work completes,
 * invokeSuspend records the outcome in result, flags label and calls that function again with this
 * object. The other public fields give the function somewhere to keep values between suspensions,
 * and viewModel is fixed at construction.
 */
package notes.viewmodel.jobs;

import app.entity.NoteViewEntity;

import com.daldatia.feature.root.cards.notes.viewmodel.NoteContentViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.daldatia.feature.root.cards.notes.viewmodel.NoteContentViewModel", f = "NoteContentViewModel.kt", l = 116, m = "createNoteAndUpdateId")
public final class CreateNoteAndUpdateIdContinuation extends ContinuationImpl {

    public NoteContentViewModel spilledViewModel;
    public NoteViewEntity note;
    public Object result;
    public int label;
    public final NoteContentViewModel viewModel;

    public CreateNoteAndUpdateIdContinuation(NoteContentViewModel viewModel, Continuation<? super CreateNoteAndUpdateIdContinuation> completion) {
        super((Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the continuation as resumed
        label |= 0x80000000;
        return NoteContentViewModel.createNoteAndUpdateId(viewModel, this);
    }
}
