/*
 * Re-checks a PermissionStateHolder's permission when one chosen lifecycle event arrives and
 * writes the result into statusState. Other events are ignored, and once the status is Granted no
 * further checks happen here.
 */
package app.compose.permission

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

public class PermissionLifecycleObserver(targetEvent: Lifecycle.Event, permissionState: PermissionStateHolder) : LifecycleEventObserver {
  public val permissionState: PermissionStateHolder
  public val targetEvent: Lifecycle.Event

  init {
    this.targetEvent = targetEvent
    this.permissionState = permissionState
  }

  public override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    val state: PermissionStateHolder = permissionState
    if (event == targetEvent && state.getStatus() != PermissionState.Granted.INSTANCE) {
      state.statusState.value = state.checkPermissionStatus()
    }
  }
}
