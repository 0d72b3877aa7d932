/*
 * Holds the state of TreeInputbarManager.updateInputActions across its suspension points. That
 * state is the saved manager, the last resumed result and the label that marks where to continue.
 */
package app.tree;

@yj.DebugMetadata(f = "TreeInputbarManager.kt", l = {75, 104}, m = "updateInputActions", c = "com.daldatia.ui.main.tree.managers.TreeInputbarManager")
public final class InputActionsContinuation extends yj.ContinuationImpl {
  public TreeInputbarManager savedManager;
  public Object result;
  public int label;
  public final TreeInputbarManager manager;

  public InputActionsContinuation(TreeInputbarManager manager,
      wj.Continuation<? super InputActionsContinuation> completion) {
    super((wj.Continuation) completion);
    this.manager = manager;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit tells the state machine that it is being resumed.
    label = label | Integer.MIN_VALUE;
    // The call re-enters updateInputActions with this object, so the saved label decides where
    // execution continues. The long argument passed here is 0L.
    return TreeInputbarManager.updateInputActions(manager, 0L, this);
  }
}
