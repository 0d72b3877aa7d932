/*
 * Stores each MediaItem it receives, possibly null, into the manager's latestSelection field. The
 * shared manager is the only state kept between copies. Every value builds a fresh instance
 * through create and then runs invokeSuspend once.
 */
package app.tree;

@yj.DebugMetadata(f = "TreeConversationManager.kt", l = {}, m = "invokeSuspend", c = "com.daldatia.ui.main.tree.managers.TreeConversationManager$replyInfo$2")
public final class ReplyInfoStore extends yj.SuspendLambda implements Fj.Function2 {
  public Object info;
  public final TreeConversationManager manager;

  public ReplyInfoStore(TreeConversationManager manager,
      wj.Continuation<? super ReplyInfoStore> completion) {
    super(2, (wj.Continuation) completion);
    this.manager = manager;
  }

  @Override
  public final Object invokeSuspend(Object p1) {
    xj.CoroutineSingletons suspended = xj.CoroutineSingletons.COROUTINE_SUSPENDED;
    sj.ResultKt.throwOnFailure(p1);
    // A null value clears latestSelection, and a newer value overwrites the older one.
    manager.latestSelection = (app.database.entities.MediaItem) this.info;
    return sj.Unit.INSTANCE;
  }

  @Override
  public final wj.Continuation<sj.Unit> create(Object p1, wj.Continuation<?> p2) {
    // The manager is shared with the copy, and only the incoming value is new for each call.
    final var v = new ReplyInfoStore(manager, (wj.Continuation) p2);
    v.info = p1;
    return (wj.Continuation<sj.Unit>) (wj.Continuation) v;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    // The first argument must be a MediaItem or null, otherwise the cast throws.
    return ((ReplyInfoStore) (Object) create((app.database.entities.MediaItem) p1,
        (wj.Continuation) p2)).invokeSuspend(sj.Unit.INSTANCE);
  }
}
