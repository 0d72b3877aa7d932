package com.evbetro.kotlintiles.talletia.broadcast

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.receivers.CloseAppReceiverBase

/**
 * "Close app" on the usage-limit notification: removes the notification and leaves the limited
 * app for the home screen.
 */
class CloseAppReceiver : CloseAppReceiverBase() {

  override fun onReceive(context: Context?, intent: Intent?) {
    super.onReceive(context, intent)

    context?.run {
      // The ids NotificationUiManager posts under: 100 while minutes remain, 99 once time is up.
      val notificationId = if (intent?.getBooleanExtra("minutes_remaining", false) == true) 100 else 99
      (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(notificationId)
      startActivity(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
  }

}
