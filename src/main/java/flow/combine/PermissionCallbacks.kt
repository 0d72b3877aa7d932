/*
 * Reads only the first grant result. Granted runs onGranted and returns true; denied or an empty
 * array runs onDenied and returns false.
 */
package flow.combine

import android.content.pm.PackageManager

class PermissionCallbacks(
    private val onGranted: Runnable,
    private val onDenied: Runnable
) : PermissionAware.GrantResultListener {
    override fun isGranted(grantResults: IntArray): Boolean {
        return if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onGranted.run()
            true
        } else {
            onDenied.run()
            false
        }
    }
}
