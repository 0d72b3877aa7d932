/*
 * Restarts the permission request composable with the captured state and event. The incoming Int
 * is ignored, and the low bit is forced on in the changed flags, so 4 becomes 5.
 */
package app.compose.permission

import androidx.compose.runtime.Composer
import androidx.lifecycle.Lifecycle
import app.compose.effects.PermissionComposables

class PermissionRequestLambda(
    @JvmField public val `$state`: PermissionStateHolder,
    @JvmField public val `$onEvent`: Lifecycle.Event,
    @JvmField public val `$$changed`: Int,
) : (Composer, Int) -> Unit {
  public override fun invoke(composer: Composer, i: Int) {
    PermissionComposables.requestPermission(`$state`, `$onEvent`, composer, `$$changed` or 1)
  }
}
