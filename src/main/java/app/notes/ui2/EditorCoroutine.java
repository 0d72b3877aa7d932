/*
 * Coroutine body that calls flush() on a captured EditorState and completes without suspending.
 * invoke() copies this instance via create() with the new continuation and runs the copy's body
 * right away, so each launch flushes the same editor state.
 */
package app.notes.ui2;

import editor.EditorState;

import functions.Function2;

import coroutines.CoroutineScope;

import stdlib.ResultKt;
import stdlib.Unit;

import continuation.Continuation2;

import intrinsics.CoroutineSingletons;

import suspending.DebugMetadata;
import suspending.SuspendLambda;

@DebugMetadata(c = "com.daldatia.feature.root.cards.notes.composables.cards.EditorKt$Editor$4$2$1$1$1", f = "Editor.kt", l = {}, m = "invokeSuspend")
public final class EditorCoroutine extends SuspendLambda implements Function2 {
    public final EditorState $state;

    public EditorCoroutine(EditorState editorState, Continuation2<? super EditorCoroutine> continuation) {
        super(2, (Continuation2) continuation);
        this.$state = editorState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so flush() is skipped in that case.
        ResultKt.throwOnFailure(obj);
        this.$state.flush();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
        return (Continuation2<Unit>) (Continuation2) new EditorCoroutine(this.$state, (Continuation2) continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The arguments must be a CoroutineScope and a continuation; other types fail the casts.
        return ((EditorCoroutine) (Object) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
