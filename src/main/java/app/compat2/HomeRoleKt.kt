/*
 * Checks whether this app is the device's default home launcher and builds the intent that asks to
 * become it. On Android Q and later both use the RoleManager home role. Older releases, or a
 * device without that role, fall back to resolving which activity answers a home intent and
 * comparing its package with this app's.
 */
package app.compat2

import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import log.Logger

internal val Context.isHomeAppDefault: Boolean
  get() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      val roleManager = getSystemService(RoleManager::class.java) as RoleManager
      val hasRole = roleManager.isRoleAvailable(RoleManager.ROLE_HOME)
      Logger.logger.info("System has home role: $hasRole")
      if (hasRole) {
        return roleManager.isRoleHeld(RoleManager.ROLE_HOME)
      }
    }
    // Fallback: Check if current launcher is ourselves
    val testIntent = Intent(Intent.ACTION_MAIN)
    testIntent.addCategory(Intent.CATEGORY_HOME)
    val result = packageManager?.resolveActivity(testIntent, PackageManager.MATCH_DEFAULT_ONLY)
    val currentHomePackage = result?.activityInfo?.packageName
    // A missing package manager or no resolved activity gives null here, so the check returns
    // false.
    return currentHomePackage == packageName
  }

internal val Context.createHomeRoleIntent: Intent
    get() =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val roleManager = getSystemService(RoleManager::class.java) as RoleManager
            roleManager.createRequestRoleIntent(RoleManager.ROLE_HOME)
        } else {
            // Below Q there is no role request, so the home settings screen opens instead.
            Intent(Settings.ACTION_HOME_SETTINGS).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
