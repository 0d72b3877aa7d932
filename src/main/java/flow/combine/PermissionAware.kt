/*
 * Checks whether the app holds a runtime permission or a special access named by a string. When
 * reqd is true, it also opens the screen where that permission or access can be granted.
 * hasPermission dispatches on the name: standard runtime permissions go through ensurePermission,
 * special accesses query their own system service, and any other name returns false. Most screen
 * launches call preloadAds just before startActivity and add FLAG_ACTIVITY_NEW_TASK.
 */
package flow.combine

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import app.compose.PermissionAndUiHelper
import com.evbetro.utils.permissions.GetPermissionsActivity
import premium.ads.preloadAds

object PermissionAware {

    /**
     * Builds the intent that opens the notification listener settings.
     *
     * @param component flat-string form of the [ComponentName][android.content.ComponentName]
     *                  of the NotificationListenerService.
     *
     * @return A ready-to-fire [Intent].
     */
    fun notificationListenerSettingsIntent(component: String): Intent =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From API level R, the component goes in the system's detail-settings extra, which
            // opens that listener's own page.
            Intent(Settings.ACTION_NOTIFICATION_LISTENER_DETAIL_SETTINGS).apply {
                putExtra(Settings.EXTRA_NOTIFICATION_LISTENER_COMPONENT_NAME, component)
            }
        } else {
            // Older releases get the list screen. The component is passed as the fragment args
            // key, both directly and inside a show_fragment_args Bundle.
            Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS).apply {
                putExtra(":settings:fragment_args_key", component)
                putExtra(":settings:show_fragment_args", Bundle().apply {
                    putString(":settings:fragment_args_key", component)
                })
            }
        }

    interface PermissionRequester {
        fun requestPermissions(perms: Array<String>, resultListener: PermissionCallbacks?)
    }

    interface GrantResultListener {
        fun isGranted(grantResults: IntArray): Boolean
    }

    fun hasPermission(perm: String, context: Context, reqd: Boolean): Boolean {
        Log.d("Permissions", "hasPermission: $perm")
        // The grant state is read before any screen is launched. So with reqd, the returned value
        // still shows the state from before the user acts.
        val result: Boolean = when (perm) {
            "android.permission.READ_CONTACTS",
            "android.permission.WRITE_CONTACTS",
            "android.permission.READ_CALENDAR",
            "android.permission.WRITE_CALENDAR",
            "android.permission.CALL_PHONE",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.CAMERA",
            "android.permission.WRITE_SECURE_SETTINGS" -> ensurePermission(perm, context, reqd)

            "IGNORE_BATTERY_OPTIMIZATIONS" -> {
                // This branch only reads the battery-optimization exemption; reqd opens nothing
                // here.
                val packageName = context.packageName
                val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                pm.isIgnoringBatteryOptimizations(packageName)
            }

            "NOTIFICATION_ACCESS" -> true

            "ACCESSIBILITY_SERVICE" -> {
                Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
                )
                false
            }

            "USAGE_ACCESS" -> {
                var res = false
                try {
                    val applicationInfo = context.packageManager.getApplicationInfo(context.packageName, 0)
                    // Usage access is an app-op, not a runtime permission, so it is checked
                    // against this app's uid. res stays false if the package lookup fails.
                    val aom = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                    val mode = aom.checkOpNoThrow(
                        AppOpsManager.OPSTR_GET_USAGE_STATS,
                        applicationInfo.uid,
                        applicationInfo.packageName
                    )
                    res = mode == AppOpsManager.MODE_ALLOWED
                } catch (_: PackageManager.NameNotFoundException) {
                }
                // With reqd, the usage-access screen opens whether or not access is already
                // allowed.
                if (reqd) openUsageAccessSettings(context)
                res
            }

            "DISPLAY_OVER_APPS" -> {
                val res = Settings.canDrawOverlays(context.applicationContext)
                if (reqd) {
                    // The package URI targets this app on the overlay screen. That screen opens
                    // whenever reqd is true, even if drawing over apps is already allowed.
                    val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).apply {
                        data = Uri.fromParts("package", context.packageName, null)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    preloadAds()
                    context.startActivity(intent)
                }
                res
            }

            else -> {
                Log.d("Permissions", "hasPermission: permission doesnt exist")
                // Returning here skips the final result log.
                return false
            }
        }
        Log.d("Permissions", "hasPermission: $result")
        return result
    }

    fun ensurePermission(permission: String, context: Context, reqd: Boolean): Boolean {
        val applicationContext = context.applicationContext
        // Both branches below read 0 as granted, which matches PackageManager.PERMISSION_GRANTED.
        val result = PermissionAndUiHelper.checkCallerPermission(applicationContext, permission)
        // WRITE_SECURE_SETTINGS is only checked. No request or settings screen is launched for it,
        // whatever reqd is.
        return if (permission == "android.permission.WRITE_SECURE_SETTINGS") {
            val internalResult2 = result == 0 // true if granted
            internalResult2
        } else {
            if (result != PackageManager.PERMISSION_GRANTED) {
                // If the permission is missing and reqd is true, GetPermissionsActivity starts
                // with a one-element permissions array extra.
                if (reqd) {
                    val intent = Intent(context, GetPermissionsActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("permissions", arrayOf(permission))
                    context.startActivity(intent)
                }
            } else {
                if (reqd) {
                    // If the permission is already granted and reqd is true, the app's details
                    // page opens instead. This intent lacks FLAG_ACTIVITY_NEW_TASK, so launching
                    // it from a non-Activity context can throw.
                    val intent2 = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent2.addCategory(Intent.CATEGORY_DEFAULT)
                    intent2.setData(Uri.parse("package:${context.packageName}"))
                    preloadAds()
                    context.startActivity(intent2)
                }
            }
            result == 0
        }
    }

    fun openUsageAccessSettings(context: Context) {
        // From Q, the package data points the screen at this app. If that launch throws any
        // Exception, the plain intent without data is tried, and a failure there propagates.
        try {
            val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    data = Uri.fromParts("package", context.applicationContext.packageName, null)
                }
            }
            preloadAds()
            context.startActivity(intent)
        } catch (_: Exception) {
            preloadAds()
            context.startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }
}
