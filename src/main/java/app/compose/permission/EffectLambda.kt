/*
 * Provides a disposable-effect body chosen by $arity. Arity 0 stores an ActivityResultLauncher on
 * a PermissionStateHolder, which launchPermissionRequest needs to be non-null, and returns an
 * ActionTask. Any other arity adds a ListObserver to a ListHolder's listeners and returns a
 * ListObserverDisposable holding both.
 */
package app.compose.permission

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.lists.ListHolder
import app.lists.observers.ListObserver
import app.lists.observers.ListObserverDisposable
import app.state.StateList

class EffectLambda(
    @JvmField public val `$arity`: Int,
    @JvmField public val `receiver`: Any?,
    @JvmField public val `value`: Any?,
) : (DisposableEffectScope) -> DisposableEffectResult {
  public override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
    when (`$arity`) {
      0 -> {
        (`receiver` as PermissionStateHolder).permissionLauncher = (`value` as ActivityResultLauncher<String>)
        return ActionTask(`receiver` as PermissionStateHolder, 0)
      }
      else -> {
        val fleContainer: ListHolder = `receiver` as ListHolder
        val iConnectivityState: StateList = `value` as StateList
        val co: ListObserver = ListObserver(iConnectivityState, fleContainer)
        fleContainer.listeners.add(co)
        return ListObserverDisposable(fleContainer, co)
      }
    }
  }
}
