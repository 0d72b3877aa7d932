/*
 * Publishes the target screen of each FragmentTransition it receives into a shared
 * MutableStateFlow. The state flow is held by every copy made through create. Each value therefore
 * overwrites the same state, and the latest transition's target screen is what collectors of that
 * flow see.
 */
package app.tree;

import app.callbacks3.ScreenType;
import cl.MutableStateFlow;

@yj.DebugMetadata(f = "TreeNavigationManager.kt", l = {}, m = "invokeSuspend", c = "com.daldatia.ui.main.tree.managers.TreeNavigationManager$currentFragmentShown$2")
public final class CurrentFragmentStateUpdater extends yj.SuspendLambda implements Fj.Function2 {
  public Object transition;
  public final MutableStateFlow<ScreenType> stateFlow;

  public CurrentFragmentStateUpdater(cl.p0_2 stateFlow, wj.Continuation completion) {
    super(2, completion);
    this.stateFlow = stateFlow;
  }

  @Override
  public final wj.Continuation<sj.Unit> create(Object p1,
      wj.Continuation<?> p2) {
    // The state flow reference is carried into the copy, and only the transition is new for each
    // value.
    final var v = new CurrentFragmentStateUpdater((cl.p0_2) stateFlow, p2);
    v.transition = p1;
    return (wj.Continuation<sj.Unit>) (wj.Continuation) v;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    // The first argument must be a FragmentTransition, otherwise the cast throws before create
    // runs.
    return ((CurrentFragmentStateUpdater) (Object) create((TreeNavigationManager.FragmentTransition) p1,
        (wj.Continuation) p2)).invokeSuspend(sj.Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object p1) {
    xj.CoroutineSingletons suspended = xj.CoroutineSingletons.COROUTINE_SUSPENDED;
    sj.ResultKt.throwOnFailure(p1);
    final ScreenType screen = ((TreeNavigationManager.FragmentTransition) transition).to;
    // Setting the value replaces any earlier screen, so only the most recent target remains
    // visible.
    stateFlow.setValue(screen);
    return sj.Unit.INSTANCE;
  }
}
