package topics

import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import app.adservices.TopicsService
import app.lanvomex.SdkExtensionVersionProvider
import app.topics.Api33Ext5JavaImpl
import app.topics.GetTopicsRequest
import app.topics.GetTopicsResponse
import app.topics.TopicsManagerApi
import app.topics.TopicsManagerHolder
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture

/**
 * This is a factory creating a [TopicsManager] wrapper if it is supported and available on user's device.
 * If it is not available it will return Null.
 */

abstract class TopicsManagerFactory{

    companion object {
        @JvmStatic
        @SuppressLint("NewApi")
        fun createTopicsManager(context: Context): TopicsJavaImpl? {
            // The extension version is read only on API 30 and above; older devices count as 0.
            // Version 5 or higher uses Api33Ext5JavaImpl, exactly 4 uses TopicsManagerHolder, and
            // anything lower yields null.
            val topicsImpl = when {
                // Extension version 5 and above
                (if (Build.VERSION.SDK_INT >= 30) SdkExtensionVersionProvider.version() else 0) >= 5 -> {
                    // Get topics manager
                    val topicManager: TopicsManager = context.getSystemService(TopicsManager::class.java)
                    // Use api33 implementation
                    Api33Ext5JavaImpl(topicManager)
                }
                // Extension version 4
                (if (Build.VERSION.SDK_INT >= 30) SdkExtensionVersionProvider.version() else 0) == 4 -> {
                    // Get topics manager
                    val topicManager: TopicsManager = context.getSystemService(TopicsManager::class.java)
                    // Use extension 4 implementation
                    TopicsManagerHolder(topicManager)
                }
                else -> null
            }
            // Null means the Topics API is unavailable on this device, so callers must handle it.
            return if (topicsImpl != null) TopicsJavaImpl(topicsImpl) else null
        }
    }


    /**
     * A version of the [TopicsService] suitable for calling from java.
     */
    class TopicsJavaImpl internal constructor(
        manager: TopicsManagerApi
    ) : TopicsManagerFactory() {

        /**
         * Exposed as a plain field so Java callers read it without a getter.
         */
        @JvmField
        val topicsService: TopicsService = manager

        /**
         * Get topics as a [ListenableFuture] on the main dispatcher, returning [GetTopicsResponse].
         *
         * @param request make a request for [GetTopicsRequest]
         * @return [ListenableFuture]
         */
        fun getTopicsAsync(request: GetTopicsRequest): ListenableFuture<GetTopicsResponse> =
            CoroutineScope(Dispatchers.Main).async {
                // Each call starts a new scope on the main dispatcher. Cancelling the returned
                // future cancels this coroutine, and an exception thrown here fails the future.
                topicsService.getTopics(request)
            }.asListenableFuture()
    }
}
