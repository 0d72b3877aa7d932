/*
 * Keeps a hasItems flag in step with whether the scrollable list has an active item, and clears
 * the shared context-menu visibility once the list offset moves more than 10 either way. It runs
 * as one coroutine step with no suspension, and create gives each run a new instance holding the
 * same two references.
 */
package app.prisaza;

import app.clock.ScrollableListState;

import androidx.compose.runtime.MutableState;

import contextmenu.ContextMenuHolder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.daldatia.feature.root.prisaza.PrisaZaListKt$PrisaZaList$11", f = "PrisaZaList.kt", l = {}, m = "invokeSuspend")
public final class PrisaZaVisibilityEffect extends SuspendLambda implements Function2 {

    // This object supplies both the active item and the offset; each is read anew on every run.
    public final ScrollableListState widgetSource;
    public final MutableState<Boolean> hasItems;


    public PrisaZaVisibilityEffect(
            ScrollableListState widgetSource,
            MutableState<Boolean> hasItems,
            Continuation<? super PrisaZaVisibilityEffect> continuation
    ) {
        super(2, (Continuation) continuation);
        this.widgetSource = widgetSource;
        this.hasItems = hasItems;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PrisaZaVisibilityEffect(widgetSource, hasItems, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PrisaZaVisibilityEffect) create(
                (CoroutineScope) obj,
                (Continuation) obj2
        )).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A non-null active item sets the flag true and a null one sets it false.
        boolean hasActiveOffset = widgetSource.getActiveItem() != null;
        hasItems.setValue(hasActiveOffset);
        if (widgetSource.getActiveItem() == null) {
            hasItems.setValue(Boolean.FALSE);
        }
        float currentOffset = widgetSource.getOffset();
        // Math.abs makes the test two-sided: offsets of 12 or -12 both clear the menu, while 10 or
        // -8 leave it as it is.
        if (Math.abs(currentOffset) > 10.0f) {
            // This writes null into the static visibilityState on ContextMenuHolder, which every
            // reader of that holder shares, not just this list.
            ContextMenuHolder.visibilityState.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
