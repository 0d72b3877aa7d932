/*
 * A two-argument suspend lambda whose first argument is a number and whose body does nothing but
 * return Unit. Calls go through invoke, then create, then invokeSuspend, and no state is kept
 * between them.
 */
package app.tree;

@yj.DebugMetadata(f = "TreeConversationManager.kt", l = {}, m = "invokeSuspend", c = "com.daldatia.ui.main.tree.managers.TreeConversationManager$mergedWithConversations$1")
public final class MergedConversationsCollector extends yj.SuspendLambda implements Fj.Function2 {
  // Always throws a NullPointerException.
  public MergedConversationsCollector() {
    super(0);
    throw null;
  }

  @Override
  public final Object invokeSuspend(Object p1) {
    xj.CoroutineSingletons suspended = xj.CoroutineSingletons.COROUTINE_SUSPENDED;
    sj.ResultKt.throwOnFailure(p1);
    // No suspension happens, so Unit is returned directly.
    return sj.Unit.INSTANCE;
  }

  @Override
  public final wj.Continuation<sj.Unit> create(Object p1,
      wj.Continuation<?> p2) {
    // The incoming value p1 is not stored, so the new instance carries only its continuation.
    return (wj.Continuation<sj.Unit>) (wj.Continuation) new MergedConversationsCollector(2, p2);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    // Any Number subtype is accepted and turned into a Long, which create then discards.
    return ((MergedConversationsCollector) (Object) create(Long.valueOf(((Number) p1).longValue()), (wj.Continuation) p2)).invokeSuspend(sj.Unit.INSTANCE);
  }

  public MergedConversationsCollector(int arity, wj.Continuation completion) {
    super(arity, completion);
  }
}
