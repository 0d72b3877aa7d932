package app.compose.permission;

import compose.Disposable;

import androidx.lifecycle.A_2;
import androidx.lifecycle.t_2;

/**
 * On dispose, passes the stored observer to lifecycle.c. Both are fixed at construction.
 */
public final class RemoveObserverTask implements Disposable {
    public final t_2 lifecycle;
    public final A_2 observer;

    public RemoveObserverTask(t_2 lifecycle, A_2 observer) {
        this.lifecycle = lifecycle;
        this.observer = observer;
    }

    @Override // compose.Disposable
    public final void dispose() {
        this.lifecycle.c(this.observer);
    }
}
