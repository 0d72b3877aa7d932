/*
 * Adds the observer to the lifecycle when the effect starts and returns a RemoveObserverTask built
 * from the same lifecycle and observer, which Compose holds as the effect's disposal result.
 */
package app.compose.permission

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class ObserverEffectLambda(
    @JvmField public val `$lifecycle`: Lifecycle,
    @JvmField public val `$observer`: LifecycleEventObserver,
) : (DisposableEffectScope) -> DisposableEffectResult {
  public override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
    `$lifecycle`.addObserver(`$observer`)
    return RemoveObserverTask(`$lifecycle`, `$observer`)
  }
}
