package blur;

import com.evbetro.blurview.BlurViewManager;

import compose.Disposable;

import coroutines.CoroutineScope;
import coroutines.ScopeLauncher;

/**
 * Disposable whose kind picks the release action: 0 removes a blur listener, every other value
 * cancels a coroutine scope.
 */
public final class BlurTask implements Disposable {
    // selects which resource dispose() releases
    public final int kind;
    public final Object target;

    public BlurTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // compose.Disposable
    public final void dispose() {
        // The target's runtime type must match kind, or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                BlurViewManager.getInstance().blurListeners.remove((BlurViewManager.BlurListener) this.target);
                return;
            default:
                ScopeLauncher.cancel((CoroutineScope) this.target, null);
                return;
        }
    }
}
