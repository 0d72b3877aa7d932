/*
 * Handles the confirm-pin-shortcut intent in two passes. On the first launch the activity restarts
 * itself without animation. On the second it fetches the pin request, accepts it if it is a
 * shortcut request, and shows a bottom sheet that carries the shortcut info. A launch count in the
 * companion object outlives each instance and decides which pass is running. Any other intent, or
 * any pause, finishes the activity.
 */
package com.daldatia

import android.content.pm.LauncherApps
import android.content.pm.ShortcutInfo
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity

class WebShortcutHandlerActivity : AppCompatActivity() {

    private val TAG = "WebShortcutHandler.TAG"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "onCreate")

        // Early exit checks
        if (intent == null || intent.action != LauncherApps.ACTION_CONFIRM_PIN_SHORTCUT) {
            finish()
            return
        }

        // Handle duplicate launches
        launchCount++
        if (launchCount == 1) {
            // First launch - restart the activity
            finish()
            overridePendingTransition(0, 0)
            startActivity(intent)
            overridePendingTransition(0, 0)
            return
        }

        // Second launch - handle pin request
        val launcherApps = getSystemService(LauncherApps::class.java)!!
        val pinRequest: LauncherApps.PinItemRequest? = launcherApps.getPinItemRequest(intent)

        // Validate pin request
        if (pinRequest == null) {
            finish()
        }

        // This catches a missing request as well as any request that is not for a shortcut, such
        // as a widget pin.
        if (pinRequest == null || pinRequest.requestType != LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT) {
            finish()
            return
        }

        // Handle accepted request
        if (pinRequest.accept()) {
            Log.i(TAG, "Webshortcut Request Accepted")

            // Get shortcut data safely
            val shortcut: ShortcutInfo? = pinRequest.shortcutInfo
            if (shortcut != null) {
                // Show bottom sheet
                val bottomSheet = AddShortcutBottomSheet()
                val arguments = Bundle()
                arguments.putParcelable("EXTRA_SHORTCUT_INFO", shortcut)
                bottomSheet.arguments = arguments
                bottomSheet.show(supportFragmentManager, TAG)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy")

        // The count is reset only after the second pass, so when the first instance is destroyed
        // during the restart, the count stays at 1.
        if (launchCount > 1) {
            launchCount = 0
        }
    }

    override fun onPause() {
        super.onPause()
        Log.i(TAG, "onPause")
        // Because the activity finishes on every pause, it never survives going to the background.
        finish()
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume")
    }

    companion object {
        private var launchCount = 0
    }

}
