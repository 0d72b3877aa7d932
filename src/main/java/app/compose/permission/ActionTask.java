/*
 * Wraps one target object and an integer kind, so a single Disposable type can release three
 * different resources; dispose() casts target to the type that kind implies.
 */
package app.compose.permission;

import compose.Disposable;

import androidx.compose.ui.platform.k0_2;

import app.compose.selection.SelectionHandle;

public final class ActionTask implements Disposable {
    // selects which resource dispose() releases
    public final int kind;
    public final Object target;

    public ActionTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // compose.Disposable
    public final void dispose() {
        switch (kind) {
            case 0:
                ((PermissionStateHolder) this.target).permissionLauncher = null;
                return;
            case 1:
                ((SelectionHandle) this.target).release();
                return;
            // Every kind except 0 and 1 ends up here, and a target of the wrong type throws
            // ClassCastException.
            default:
                ((k0_2) this.target).a.invoke();
                return;
        }
    }
}
