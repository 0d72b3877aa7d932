/*
 * Accessibility service that locks the screen through a global action when it is started with its
 * lock action. It stops itself on creation below API 28. On start it acts only on that one intent
 * action, and ignores other actions and null intents.
 */
package com.evbetro.kotlintiles.ui.mainlist.devicelock

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.accessibility.AccessibilityEvent

/**
 * Accessibility service used to perform the GLOBAL Device Lock function (on API 28 and above)
 */
class DeviceLockService : AccessibilityService() {

    companion object {
        private const val TAG = "DeviceLockService"

        const val ACTION_PERFORM_GLOBAL_LOCK = "action_perform_global_lock"
    }

    override fun onCreate() {
        super.onCreate()
        Log.v(TAG, "onCreate() called")

        // The lock-screen global action exists only from API 28, so older releases have no use for
        // the running service.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Log.v(TAG, "onCreate: stoppingService on ${Build.VERSION.SDK_INT}")
            stopSelf()
        }
    }

    override fun onServiceConnected() {
        super.onServiceConnected()
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        // Not in use
    }

    override fun onInterrupt() {
        // Not in use
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            when (intent.action) {
                // The version is checked again so the lock call is never made below API 28.
                ACTION_PERFORM_GLOBAL_LOCK -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Log.d(TAG, "onStartCommand: ${intent.action}")
                    performGlobalAction(GLOBAL_ACTION_LOCK_SCREEN)
                }

                else -> {
                    // ignored
                }
            }
        }
        // The start mode comes from the base class, whatever the action was.
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        Log.v(TAG, "onDestroy() called")
        super.onDestroy()
    }
}
