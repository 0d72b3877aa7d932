/*
 * Checks that the device-lock accessibility service performs the lock-screen global action for its
 * lock intent and no action for any other intent.
 */
package com.evbetro.kotlintiles.ui.mainlist.devicelock

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeviceLockServiceTest {
    @Test
    fun lockActionLocksTheScreen() {
        val service = Robolectric.setupService(DeviceLockService::class.java)
        service.onStartCommand(Intent(DeviceLockService.ACTION_PERFORM_GLOBAL_LOCK), 0, 1)
        // The second command, with an unrelated action, must add no global action to the list.
        service.onStartCommand(Intent("other"), 0, 2)
        assertEquals(listOf(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN), shadowOf(service).globalActionsPerformed)
    }
}
