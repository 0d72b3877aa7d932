/*
 * Lets one DisposableEffectResult type undo one of two setups, chosen by kind: 0 removes a blur
 * listener from the BlurViewManager singleton, and any other kind cancels a coroutine scope.
 */
package blur;

import com.evbetro.blurview.BlurViewManager;

import androidx.compose.runtime.DisposableEffectResult;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class BlurTask implements DisposableEffectResult {
    // selects which resource dispose() releases
    public final int kind;
    public final Object target;

    public BlurTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        switch (kind) {
            case 0:
                BlurViewManager.getInstance().listeners.remove((BlurViewManager.BlurListener) this.target);
                return;
            default:
                // A null cause cancels the scope with the default cancellation exception; a target
                // that isn't a scope throws ClassCastException.
                CoroutineScopeKt.cancel((CoroutineScope) this.target, null);
                return;
        }
    }
}
