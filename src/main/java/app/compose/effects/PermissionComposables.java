/*
 * Keeps one PermissionLifecycleObserver per permission state in the composition and ties it to the
 * current LifecycleOwner's lifecycle through a DisposableEffect, so the observer sees that
 * lifecycle's events while the call stays in composition. The observer is remembered across
 * recompositions, and the restart scope calls requestPermission again with the same arguments.
 */
package app.compose.effects;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import app.compose.permission.ObserverEffectLambda;
import app.compose.permission.PermissionLifecycleObserver;
import app.compose.permission.PermissionRequestLambda;
import app.compose.permission.PermissionStateHolder;

public final class PermissionComposables {
    /**
     * Re-checks the permission of {@code state} each time the lifecycle of the composition reaches
     * {@code onEvent}, while it is not granted yet.
     */
    public static void requestPermission(PermissionStateHolder state, Lifecycle.Event onEvent, Composer composer, int changed) {
        Composer restart = composer.startRestartGroup(-1770945943);
        restart.startReplaceableGroup(1157296644);
        Object observer = restart.rememberedValue();
        // A new observer is built on the first composition, when the slot is empty, or when state
        // differs from the last call; a changed onEvent alone keeps the earlier observer.
        if (restart.changed(state) || observer == Composer.Companion.getEmpty()) {
            observer = new PermissionLifecycleObserver(onEvent, state);
            restart.updateRememberedValue(observer);
        }
        restart.endReplaceableGroup();
        Lifecycle lifecycle = ((LifecycleOwner) restart.consume(LocalLifecycleOwnerKt.getLocalLifecycleOwner())).getLifecycle();
        EffectsKt.DisposableEffect(lifecycle, observer, new ObserverEffectLambda(lifecycle, (PermissionLifecycleObserver) observer), restart, 72);
        ScopeUpdateScope scope = restart.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PermissionRequestLambda(state, onEvent, changed));
        }
    }
}
