/*
 * Runs once per call and acts on the lifecycle event held in a state. On resume it starts a
 * background job that loads the last calculation into the card's view model. On stop it starts a
 * job that saves the calculation. Both jobs are launched in the view model's own scope on the IO
 * dispatcher, so they belong to that scope rather than to this effect. Every other event does
 * nothing, and the body never suspends.
 */
package app.calculator2;

import androidx.lifecycle.Lifecycle;

import app.feature.calculator.LoadLastCalculationCoroutine;
import app.feature.calculator.SaveCalculationCoroutine;

import com.daldatia.feature.root.cards.calculator.viewmodel.CalculatorCardViewModel;

import coroutines.Continuation;
import coroutinescore.BuildersKt;
import coroutinescore.CoroutineScope;
import coroutinescore.Dispatchers;
import coroutinesjvm.DebugMetadata;
import coroutinesjvm.SuspendLambda;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import runtime.AnimatedState;
import runtime.MutableState;
import stdlib.ResultKt;
import stdlib.Unit;
import viewmodels.ViewModelScopeKt;

@DebugMetadata(c = "com.daldatia.feature.root.cards.calculator.composables.CalculatorCardKt$CalculatorCard$1", f = "CalculatorCard.kt", l = {}, m = "invokeSuspend")
public final class CalculatorCardEffect extends SuspendLambda implements Function2 {
    public final CalculatorCardViewModel viewModel;
    public final AnimatedState<Lifecycle.Event> state;

    // The state is accepted as a MutableState but stored under the read-only AnimatedState type;
    // create casts it back when it builds a fresh copy.
    public CalculatorCardEffect(CalculatorCardViewModel calculatorCardViewModel, MutableState<Lifecycle.Event> mutableState, Continuation<? super CalculatorCardEffect> $completion) {
        super(2, (Continuation) $completion);
        this.viewModel = calculatorCardViewModel;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance through create and runs it at once, so only the two
        // captured fields carry over between runs.
        return ((CalculatorCardEffect) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The event is read once, when the body runs; a later change to the state is seen only if
        // the body is run again.
        Lifecycle.Event obj2 = this.state.getValue();
        switch (obj2) {
            case ON_RESUME:
                CalculatorCardViewModel calculatorCardViewModel = this.viewModel;
                // getClass() is called only for its null check, so a null view model fails here
                // before any job is launched.
                calculatorCardViewModel.getClass();
                BuildersKt.launch(ViewModelScopeKt.getViewModelScope(calculatorCardViewModel), Dispatchers.IO, null, new LoadLastCalculationCoroutine(calculatorCardViewModel, null), 2);
                break;
            case ON_STOP:
                CalculatorCardViewModel calculatorCardViewModel2 = this.viewModel;
                calculatorCardViewModel2.getClass();
                BuildersKt.launch(ViewModelScopeKt.getViewModelScope(calculatorCardViewModel2), Dispatchers.IO, null, new SaveCalculationCoroutine(calculatorCardViewModel2, null), 2);
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> $completion) {
        // A copy gets the same view model and state and only a new completion, so every copy acts
        // on the same shared objects.
        return (Continuation<Unit>) (Continuation) new CalculatorCardEffect(this.viewModel, (MutableState) this.state, (Continuation) $completion);
    }
}
