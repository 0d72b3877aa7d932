/*
 * A three-argument suspend lambda for TreeNavigationManager that returns the FragmentTransition
 * passed as its first argument. The second argument is ignored, and the third is the continuation.
 */
package app.tree;

@yj.DebugMetadata(f = "TreeNavigationManager.kt", l = {}, m = "invokeSuspend", c = "com.daldatia.ui.main.tree.managers.TreeNavigationManager$currentFragmentShown$1")
public final class CurrentFragmentShownTransform extends yj.SuspendLambda implements Fj.Function3 {
  public TreeNavigationManager.FragmentTransition transition;

  @Override
  public final Object invoke(Object p1, Object p2, Object p3) {
    // A new instance is created for each call, so the stored transition belongs to that call
    // alone.
    final var v = new CurrentFragmentShownTransform(3, (wj.Continuation) p3);
    v.transition = (TreeNavigationManager.FragmentTransition) p1;
    return v.invokeSuspend(sj.Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object p1) {
    xj.CoroutineSingletons suspended = xj.CoroutineSingletons.COROUTINE_SUSPENDED;
    sj.ResultKt.throwOnFailure(p1);
    // No suspension is possible here, so the transition is returned at once as the lambda's
    // result.
    return transition;
  }

  public CurrentFragmentShownTransform(int arity, wj.Continuation completion) {
    super(arity, completion);
  }
}
