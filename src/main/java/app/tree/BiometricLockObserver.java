/*
 * Handles the pair of input text and biometric-lock flag for TreeNavigationManager and picks a
 * screen to navigate to. The choice depends on both values and on the target of the manager's
 * current fragment transition.
 */
package app.tree;

import android.util.Log;
import app.callbacks3.ScreenType;

@yj.DebugMetadata(f = "TreeNavigationManager.kt", l = {}, m = "invokeSuspend", c = "com.daldatia.ui.main.tree.managers.TreeNavigationManager$inputTextAndBiometricLockObserver$1")
public final class BiometricLockObserver extends yj.SuspendLambda implements Fj.Function3 {
  public String text;
  public boolean showBiometricLock;
  public final TreeNavigationManager navigationManager;

  public BiometricLockObserver(TreeNavigationManager navigationManager,
      wj.Continuation<? super BiometricLockObserver> completion) {
    super(3, (wj.Continuation) completion);
    this.navigationManager = navigationManager;
  }

  @Override
  public final Object invokeSuspend(Object p1) {
    xj.CoroutineSingletons suspended = xj.CoroutineSingletons.COROUTINE_SUSPENDED;
    sj.ResultKt.throwOnFailure(p1);
    final var text = this.text;
    final var showBiometricLock = this.showBiometricLock;
    Log.d("TreeNavigationManager", "showBiometricLock: " + showBiometricLock);
    // The current screen is the target of the latest transition held in transitionState, which may
    // still be in progress.
    final var currentFragment = ((TreeNavigationManager.FragmentTransition) navigationManager.transitionState.getValue()).to;
    // The text must be non-null, because its length is read directly.
    final var hasText = text.length() > 0;
    // The lock wins over any text. Otherwise, outside CONVERSATION, "ab" leads to SEARCH and ""
    // leads to MAIN_LIST. Inside CONVERSATION nothing is navigated.
    if (showBiometricLock) {
      navigationManager.navigateTo(ScreenType.BIOMETRIC_LOCK);
    } else if (currentFragment != ScreenType.CONVERSATION && hasText) {
      navigationManager.navigateTo(ScreenType.SEARCH);
    } else if (!hasText && currentFragment != ScreenType.CONVERSATION) {
      navigationManager.navigateTo(ScreenType.MAIN_LIST);
    }
    return sj.Unit.INSTANCE;
  }

  @Override
  public final Object invoke(Object p1, Object p2, Object p3) {
    // Each invocation builds a fresh instance that holds its own copy of the two arguments, so
    // concurrent calls do not share text or flag.
    final var v = new BiometricLockObserver(navigationManager, (wj.Continuation) p3);
    v.text = (String) p1;
    v.showBiometricLock = (Boolean) p2;
    return v.invokeSuspend(sj.Unit.INSTANCE);
  }
}
