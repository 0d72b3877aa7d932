/*
 * Combines an optional MediaItem with a reply id. The item is kept only when its id equals that
 * reply id, and the lambda yields null in every other case.
 */
package app.tree;

@yj.DebugMetadata(f = "TreeConversationManager.kt", l = {}, m = "invokeSuspend", c = "com.daldatia.ui.main.tree.managers.TreeConversationManager$replyInfo$1")
public final class ReplyInfoFilter extends yj.SuspendLambda implements Fj.Function3 {
  public app.database.entities.MediaItem info;
  public long replyId;

  @Override
  public final Object invokeSuspend(Object p1) {
    xj.CoroutineSingletons suspended = xj.CoroutineSingletons.COROUTINE_SUSPENDED;
    sj.ResultKt.throwOnFailure(p1);
    // For example, an item with id 5 and replyId 5 is returned. The same item with replyId 6 gives
    // null, and a null item gives null.
    if (info != null) {
      if (info.id == replyId) {
        return info;
      }
    }
    return null;
  }

  @Override
  public final Object invoke(Object p1, Object p2, Object p3) {
    final var v = new ReplyInfoFilter(3, (wj.Continuation) p3);
    v.info = (app.database.entities.MediaItem) p1;
    // The reply id may be any Number and is narrowed to a long before the comparison.
    v.replyId = ((Number) p2).longValue();
    return v.invokeSuspend(sj.Unit.INSTANCE);
  }

  public ReplyInfoFilter(int arity, wj.Continuation completion) {
    super(arity, completion);
  }
}
