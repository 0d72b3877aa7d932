/*
 * Implements a bitmap memory cache that keeps nothing, and carries unrelated static helpers in its
 * companion object. get always returns null, while set and trimMemory do nothing, so every lookup
 * misses, including keys just passed to set. The helpers work independently of each other, except
 * that copyToBoth drains its source through readPacketBytes before it writes anything.
 */
package app.util2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewModelScope
import app.activity.ActivityUtils
import app.cache.BitmapMemoryCache
import app.intents.NotificationIntents
import app.launch.LaunchTracker
import app.options.RequestOptions
import app.options.RequestOptionsBuilder
import coil.memory.MemoryCache
import com.daldatia.ui.main.MainActivityViewModel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.core.readBytes
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Memory cache that keeps nothing, together with assorted static helpers.
 */
class AppUtils : BitmapMemoryCache {

  override fun trimMemory(level: Int) {}

  override fun get(key: MemoryCache.Key): MemoryCache.Value? {
    return null
  }

  override fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>, size: Int) {}

  companion object {
    @JvmField
    var instance: AppUtils? = null

    /** Packs two floats into one long: [first] in the high 32 bits, [second] in the low 32 bits. */
    @JvmStatic
    fun packFloats(first: Float, second: Float): Long {
      // toLong sign-extends both halves. For the high half, shl 32 pushes those extra bits out.
      // The low half needs the 0xffffffff mask, or a negative pattern such as -1.0f's 0xBF800000
      // would set all top 32 bits. Example: packFloats(1.0f, 0.0f) is 0x3F80000000000000.
      val high = first.toRawBits().toLong()
      return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
    }

    @JvmStatic
    fun logError(message: String?, exception: Exception?) {
      Log.e("OMIDLIB", message, exception)
    }

    /**
     * Opens the notification listener settings for the app's listener service,
     * falling back to the general listener settings screen.
     */
    @JvmStatic
    fun openNotificationAccessSettings(context: Context) {
      // Marks the access prompt as interacted. The update is launched in the view model's scope,
      // so it may finish after the settings screen has started.
      val model: MainActivityViewModel? = ActivityUtils.findMainActivityViewModel(context)
      if (model != null) {
        val interaction = model.notificationAccessInteraction
        if (interaction != null) {
          interaction.viewModel.viewModelScope.launch {
            interaction.setNotificationAccessInteracted(true)
          }
        }
      }
      // Unwraps ContextWrapper layers until a ComponentActivity is found.
      var current = context
      var componentActivity: ComponentActivity? = null
      while (current is ContextWrapper) {
        if (current is ComponentActivity) {
          componentActivity = current
          break
        }
        current = current.baseContext
      }
      val activity = componentActivity as Activity
      val componentName = ComponentName(
        activity.applicationContext,
        "com.evbetro.bllocjavatree.data.notifications.services.TreeNotificationListener",
      ).flattenToString()
      // The per-listener screen is tried first; if nothing handles it, the general listener list
      // opens instead. LaunchTracker is notified before each start.
      try {
        val intent = NotificationIntents.listenerDetailSettings(componentName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        LaunchTracker.onActivityLaunch()
        activity.startActivity(intent)
      } catch (e: ActivityNotFoundException) {
        val intent = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        LaunchTracker.onActivityLaunch()
        activity.startActivity(intent)
      }
    }

    @OptIn(DelicateCoroutinesApi::class)
    @JvmStatic
    fun copyToBoth(source: ByteReadChannel, first: ByteWriteChannel, second: ByteWriteChannel?) {
      // Unconfined runs on the caller's thread until the first suspension, and this call returns
      // without waiting. The whole source is buffered before any write, and first receives every
      // byte before second does.
      GlobalScope.launch(Dispatchers.Unconfined) {
        val bytes = readPacketBytes(source)
        first.writeFully(bytes, 0, bytes.size)
        second?.writeFully(bytes, 0, bytes.size)
      }.invokeOnCompletion { cause ->
        first.close(cause)
        // Both destinations are closed when the coroutine ends: normally on success, or with its
        // failure cause otherwise.
        second?.close(cause)
      }
    }

    @JvmStatic
    fun buildRequestOptions(optionsBuilder: RequestOptionsBuilder.() -> Unit): RequestOptions {
      // The second and fourth RequestOptions arguments are always false; the rest come from the
      // builder as the lambda left it.
      val builder = RequestOptionsBuilder()
      builder.optionsBuilder()
      val animations = builder.builder
      return RequestOptions(
        builder.launchSingleTop,
        false,
        builder.popUpToId,
        false,
        builder.saveState,
        animations.enterAnim,
        animations.exitAnim,
        animations.popEnterAnim,
        animations.popExitAnim,
      )
    }

    /** Reads everything left in [channel] and returns it as bytes. */
    @JvmStatic
    suspend fun readPacketBytes(channel: ByteReadChannel): ByteArray {
      // Suspends until the channel is closed, and keeps all of its bytes in memory.
      return channel.readRemaining(Long.MAX_VALUE).readBytes()
    }
  }
}
