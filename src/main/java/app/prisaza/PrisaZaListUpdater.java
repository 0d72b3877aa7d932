/*
 * Copies the widget list from the current UI state into a list state, then passes the stored
 * list's size to a count callback, in one coroutine step that never suspends. create carries all
 * three references into a fresh instance, and invoke runs it to the end.
 */
package app.prisaza;

import app.widget.WidgetEntry;
import app.bratavex.PrisaZaUiState;

import java.util.List;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.daldatia.feature.root.prisaza.PrisaZaListKt$PrisaZaList$6$1", f = "PrisaZaList.kt", l = {}, m = "invokeSuspend")
public final class PrisaZaListUpdater extends SuspendLambda implements Function2 {

    public final MutableState<List<WidgetEntry>> listState;
    public final State<PrisaZaUiState> selectedState;
    public final Function1<Integer, Unit> onCountChanged;

    // The argument order is list state, callback, then selected state, unlike the field order.
    // create passes them in this same order, so any reordering here must be matched there.
    public PrisaZaListUpdater(
            MutableState listState,
            Function1 onCountChanged,
            MutableState selectedState,
            Continuation continuation
    ) {
        super(
                2,
                continuation
        );
        this.listState = listState;
        this.onCountChanged = onCountChanged;
        this.selectedState = selectedState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PrisaZaListUpdater(
                listState,
                onCountChanged,
                (MutableState) selectedState,
                continuation
        );
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PrisaZaListUpdater) create(
                (CoroutineScope) obj,
                (Continuation) obj2
        )).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        State<PrisaZaUiState> selectedState = this.selectedState;
        // The widgets are read anew from the UI state on each run, so the list reflects whatever
        // state is current when the step executes.
        List<WidgetEntry> items = selectedState.getValue().widgets;
        MutableState<List<WidgetEntry>> listState = this.listState;
        listState.setValue(
                items
        );
        // The size is read back from listState after the write, so it counts the list just stored;
        // for example, three widgets report 3, and an empty list reports 0.
        int size = listState.getValue().size();
        // The count is boxed because the callback is a generic Function1 that takes an Integer.
        Integer countResult = new Integer(
                size
        );
        onCountChanged.invoke(countResult);
        return Unit.INSTANCE;
    }
}
