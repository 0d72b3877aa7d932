/*
 * Handles a remind-later broadcast. The base class runs first. The intent's extras then decide
 * which alert notification is cancelled and which package is used. A session for that package is
 * then recorded on usageScheduler with a start time 15 seconds before now. usageScheduler must be
 * assigned before onReceive runs, or reading it throws.
 */
package com.evbetro.kotlintiles.talletia.broadcast

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.insets.AppDependencies
import app.receivers.RemindLaterReceiverBase
import app.usage3.UsageTracker

class RemindLaterReceiver : RemindLaterReceiverBase() {

  lateinit var usageScheduler: UsageTracker
  lateinit var reminderScheduler: AppDependencies

  override fun onReceive(context: Context?, intent: Intent?) {
    super.onReceive(context, intent)

    context?.run {
      val packageName = intent?.getStringExtra("package-name") ?: ""
      val is15MinAlert = intent?.getBooleanExtra("minutes_remaining", false) ?: false
      // If the minutes_remaining extra is true, notification 100 is cancelled. If it is false or
      // missing, notification 99 is cancelled.
      val notificationId = if (is15MinAlert) 100 else 99
      (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(notificationId)
      usageScheduler.recordSession(System.currentTimeMillis() - 15000, packageName)
    }
  }

}
