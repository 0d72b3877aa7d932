/*
 * Reacts to each MainWidgetsState passed to it by checking for widgets the view model has not yet
 * recorded. When there are any, it stores the new widget list on the view model and launches
 * OnWidgetAddedCoroutine on the Default dispatcher in the view model's scope. create copies the
 * view model and the incoming state into a fresh instance, invoke builds one and runs
 * invokeSuspend at once, and invokeSuspend finishes without suspending.
 */
package com.evbetro.root2.main.viewmodel;

import app.widgets.viewmodel.OnWidgetAddedCoroutine;
import main.widgets.MainWidgetsState;

import lifecycle.ViewModelScopeKt;

import functions.Function2;

import coroutines.Dispatchers;
import coroutines.BuildersKt;

import java.util.Collection;

import runtime.Unit;
import runtime.ResultKt;

import collections.CollectionUtilsKt;

import continuation.Continuation;

import intrinsics.CoroutineSingletons;

import suspend.DebugMetadata;
import suspend.SuspendLambda;

@DebugMetadata(c = "com.evbetro.root2.main.viewmodel.MainWidgetsViewModel$uiState$2$2", f = "MainWidgetsViewModel.kt", l = {}, m = "invokeSuspend")
public final class UiStateCollector extends SuspendLambda implements Function2<MainWidgetsState, Continuation<? super Unit>, Object> {
    // Holds the MainWidgetsState handed to create; invokeSuspend reads it back as the state to
    // compare.
    public Object state;
    public final MainWidgetsViewModel viewModel;

    public UiStateCollector(MainWidgetsViewModel mainWidgetsViewModel, Continuation<? super UiStateCollector> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = mainWidgetsViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        UiStateCollector uiStateCollector = new UiStateCollector(this.viewModel, (Continuation) continuation);
        uiStateCollector.state = obj;
        return (Continuation<Unit>) (Continuation) uiStateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UiStateCollector) (Object) create((MainWidgetsState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value this step was resumed with is a failure result.
        ResultKt.throwOnFailure(obj);
        MainWidgetsState mainWidgetsState = (MainWidgetsState) this.state;
        MainWidgetsViewModel mainWidgetsViewModel = this.viewModel;
        mainWidgetsViewModel.getClass();
        // minus keeps only the incoming widgets that are absent from the recorded list, so a state
        // that only removes widgets changes nothing. With recorded [a, b], an incoming [b] gives
        // an empty result and nothing happens, while [a, b, c] gives [c], which updates the list
        // and launches the coroutine.
        if (!((Collection) CollectionUtilsKt.minus((Iterable) mainWidgetsState.widgets, (Iterable) CollectionUtilsKt.toList((Iterable) mainWidgetsViewModel.widgets))).isEmpty()) {
            mainWidgetsViewModel.widgets = mainWidgetsState.widgets;
            BuildersKt.launch$default(ViewModelScopeKt.getViewModelScope(mainWidgetsViewModel), Dispatchers.Default, null, new OnWidgetAddedCoroutine(mainWidgetsViewModel, null), 2);
        }
        return Unit.INSTANCE;
    }
}
