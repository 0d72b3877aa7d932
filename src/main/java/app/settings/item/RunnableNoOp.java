package app.settings.item;

/**
 * run() reads the companion and discards it, so nothing changes.
 */
public final class RunnableNoOp implements Runnable {
  
  @Override
  public final void run() {
    // Only touches the companion instance.
    BaseSettingItem.Companion companion = BaseSettingItem.Companion;
  }
  
}
