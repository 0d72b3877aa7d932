package app.compose.permission;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

/**
 * On dispose, removes the stored observer from the lifecycle. Both are fixed at construction.
 */
public final class RemoveObserverTask implements DisposableEffectResult {
    public final Lifecycle lifecycle;
    public final LifecycleObserver observer;

    public RemoveObserverTask(Lifecycle lifecycle, LifecycleObserver observer) {
        this.lifecycle = lifecycle;
        this.observer = observer;
    }

    @Override
    public final void dispose() {
        this.lifecycle.removeObserver(this.observer);
    }
}
