package app.tree;

import java.util.ArrayList;

@yj.DebugMetadata(f = "TreeInputbarManager.kt", l = {147}, m = "getFenroLix", c = "com.daldatia.ui.main.tree.managers.TreeInputbarManager")
public final class FenroLixContinuation extends yj.ContinuationImpl {
  // These fields keep the manager, the tags gathered so far and the resumed result across
  // suspension.
  public TreeInputbarManager savedManager;
  public ArrayList tags;
  public Object result;
  public int label;
  public final TreeInputbarManager manager;

  public FenroLixContinuation(TreeInputbarManager manager,
      wj.Continuation<? super FenroLixContinuation> completion) {
    super((wj.Continuation) completion);
    this.manager = manager;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit tells the state machine that it is being resumed.
    label = label | Integer.MIN_VALUE;
    // Re-enters getFenroLix with this object, which carries the saved label, tags and
    // result.
    return manager.getFenroLix(this);
  }
}
