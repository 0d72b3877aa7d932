/*
 * Holds the fine-location permission status as Compose state and launches requests for that
 * permission. The status is read once at construction; later checkPermissionStatus calls only
 * return a fresh value, which callers write back into statusState. permissionLauncher starts null
 * and must be assigned before launchPermissionRequest, which otherwise throws
 * IllegalStateException.
 */
package app.compose.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

public class PermissionStateHolder(context: Context, activity: Activity) {
  public val context: Context
  public val activity: Activity
  public val permission: String

  public val statusState: MutableState<PermissionState>
  public var permissionLauncher: ActivityResultLauncher<String>?

  init {
    this.permission = Manifest.permission.ACCESS_FINE_LOCATION
    this.context = context
    this.activity = activity
    this.permissionLauncher = null
    // This is assigned last because checkPermissionStatus reads context, activity and permission,
    // which must already be set.
    this.statusState = mutableStateOf(checkPermissionStatus())
  }

  public fun checkPermissionStatus(): PermissionState {
    // Granted is a singleton. Denied records whether the activity should show a rationale, so two
    // denials can differ.
    return if (ContextCompat.checkSelfPermission(this.context, this.permission) == PackageManager.PERMISSION_GRANTED) {
      PermissionState.Granted.INSTANCE
    } else PermissionState.Denied(ActivityCompat.shouldShowRequestPermissionRationale(this.activity, this.permission))
  }

  public fun getStatus(): PermissionState {
    return this.statusState.value
  }

  public fun launchPermissionRequest() {
    val it: ActivityResultLauncher<String> = this.permissionLauncher ?: throw IllegalStateException("ActivityResultLauncher cannot be null")
    it.launch(this.permission)
  }
}
