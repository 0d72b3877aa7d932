/*
 * Turns Android notification-listener callbacks into coroutine calls on the processor container.
 * Each callback launches a coroutine in this service's scope that passes the event to the
 * container, along with ranking and active notifications. onCreate re-registers the listener
 * component, hands the container a weak handle, and starts a collector that cancels notifications
 * requested through the shared events flow. onDestroy clears the handle, notifies the container,
 * and then cancels the scope.
 */
package com.evbetro.bllocjavatree.data.notifications.services

import android.content.ComponentName
import android.content.pm.PackageManager
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import concurrency.yieldUndispatched
import app.notification5.CoroutineContextHolder
import app.notification5.NotificationDump
import app.notification5.NotificationListenerHandle
import app.notification5.NotificationProcessorContainer
import app.notifications2.ConnectionSync
import app.notifications2.NotificationBaseService
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class TreeNotificationListener : NotificationBaseService(), CoroutineScope {
  
  override val coroutineContext: CoroutineContext
    get() = contextHolder.context
  
  /**
   * Must be assigned before onCreate's coroutines or onDestroy read it; otherwise access throws
   * UninitializedPropertyAccessException.
   */
  lateinit var container: NotificationProcessorContainer
  
  private val contextHolder = CoroutineContextHolder()
  
  private val cache = NotificationDump()
  
  /**
   * Held weakly, so holders of this reference do not keep the service reachable; onDestroy clears
   * it, after which get() returns null.
   */
  private val listenerRef = WeakReference<NotificationListenerHandle>(this)
  
  override fun onCreate() {
    super.onCreate()
    // Toggle the component off and on, then ask the system to rebind the listener.
    val name = ComponentName(this, TreeNotificationListener::class.java)
    val name2 = ComponentName(this, TreeNotificationListener::class.java)
    val packageManager: PackageManager = packageManager
    // DONT_KILL_APP keeps the process running across both state changes.
    packageManager.setComponentEnabledSetting(
        name2,
        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
        PackageManager.DONT_KILL_APP
    )
    packageManager.setComponentEnabledSetting(
        name2,
        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
        PackageManager.DONT_KILL_APP
    )
    
    NotificationListenerService.requestRebind(name)
    
    launch {
      container.onListenerConnected(listenerRef)
    }
    
    launch {
      // Every value emitted on the shared flow is passed to cancelNotification, so this service
      // performs cancellations requested elsewhere.
      NotificationListenerHandle.events.collect {
        yieldUndispatched()
        cancelNotification(it)
      }
    }
    
    // The ConnectionSync instance is itself the coroutine body, so it must be a suspend
    // CoroutineScope.() -> Unit.
    launch(block = ConnectionSync(this@TreeNotificationListener))
  }
  
  override fun onDestroy() {
    // Clearing the reference first means the container and any coroutine still running see null
    // from it; cancel() then stops pending forwards.
    listenerRef.clear()
    container.onDestroy()
    cancel()
    super.onDestroy()
  }
  
  override fun onListenerConnected() {
    super.onListenerConnected()
    launch {
      // currentRanking and activeNotifications are read when the coroutine runs, not when the
      // callback fires.
      container.onNotificationsSnapshot(currentRanking, activeNotifications)
    }
  }
  
  override fun onListenerDisconnected() {
    super.onListenerDisconnected()
    launch {
      container.onListenerDisconnected()
    }
  }
  
  override fun onListenerHintsChanged(hints: Int) {
    super.onListenerHintsChanged(hints)
    launch {
      container.onInterruptionFilterChanged(hints)
    }
  }
  
  override fun onNotificationPosted(
      sbn: StatusBarNotification?,
      ranking: NotificationListenerService.RankingMap?,
  ) {
    super.onNotificationPosted(sbn, ranking)
    // Notifications from this app are skipped. A null sbn yields null, which never equals
    // packageName, so null is still forwarded.
    if (sbn?.packageName == packageName) {
      return
    }
    launch {
      container.onNotificationPosted(
          listenerRef,
          sbn,
          ranking,
          activeNotifications,
      )
    }
  }
  
  override fun onNotificationRankingUpdate(rankingMap: NotificationListenerService.RankingMap?) {
    super.onNotificationRankingUpdate(rankingMap)
    launch {
      container.onRankingUpdate(rankingMap, activeNotifications)
    }
  }
  
  override fun onNotificationRemoved(sbn: StatusBarNotification?) {
    super.onNotificationRemoved(sbn)
    if (sbn?.packageName == packageName) {
      return
    }
    launch {
      container.onNotificationRemoved(
          sbn,
          currentRanking,
          activeNotifications,
      )
    }
  }
}
