/*
 * Coroutine body that shows a short toast with a captured message when the captured note UI state
 * says the character-reached toast is needed. The state is read when the body runs, not when the
 * coroutine is built, so the latest value decides. invoke() copies the instance through create()
 * and runs the copy at once.
 */
package app.notes.ui2;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import notes.ui.NoteContentUiState;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.daldatia.feature.root.cards.notes.composables.cards.NoteAddEditKt$NotesAddEdit$3", f = "NoteAddEdit.kt", l = {}, m = "invokeSuspend")
public final class NoteAddEditToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final String $message;
    public final State<NoteContentUiState> $state;

    // Accepts a MutableState but stores it only as a read-only State; the body never writes to it.
    public NoteAddEditToastCoroutine(Context context, String str, MutableState<NoteContentUiState> mutableState, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$message = str;
        this.$state = mutableState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        if (this.$state.getValue().isCharacterReachedToastNeeded()) {
            // Duration 0 is Toast.LENGTH_SHORT. Toast.makeText needs a thread with a Looper, so
            // this body must run on such a thread, for example the main thread.
            Toast.makeText(this.$context, this.$message, 0).show();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The field is typed State, but the constructor takes MutableState, so this cast
        // relies on the original argument's type.
        return (Continuation<Unit>) (Continuation) new NoteAddEditToastCoroutine(this.$context, this.$message, (MutableState) this.$state, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The casts fail unless the arguments are a CoroutineScope and a Continuation.
        return ((NoteAddEditToastCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
