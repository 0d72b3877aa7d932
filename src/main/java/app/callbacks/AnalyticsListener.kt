/*
 * Adapts one object to four callback interfaces, and each override casts target to a different
 * type, so an instance works only through the interface that matches what target really is. Loaded
 * conversations each post a runnable to a view, a success result goes to a one-argument function,
 * and request data is passed on together with the target. When analytics becomes available, a
 * listener is registered and a shared breadcrumb source and timed event logger are wired into both
 * that listener and an AnalyticsBridge.
 */
package app.callbacks

import adapters.ConnectorEventLogger
import analytics.AnalyticsClient
import analytics.ListenerHandle
import android.util.Log
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository
import com.google.android.gms.tasks.OnSuccessListener
import com.yandex.mobile.ads.impl.j20
import com.yandex.mobile.ads.impl.kc1
import com.yandex.mobile.ads.impl.l91
import com.yandex.mobile.ads.impl.nc1
import events.BreadcrumbSource
import events.TimedEventLogger
import logging.Logger
import model.ConversationAndTags
import provider.DeferredValue
import provider.ValueProvider
import reporting.AnalyticsBridge
import reporting.AnalyticsEventListener
import java.util.concurrent.TimeUnit

/**
 * Callback that forwards to its target, depending on which of its interfaces is invoked.
 */
class AnalyticsListener(val target: Any) :
    ConversationsRepository.ConversationCallback, kc1.a_2, DeferredValue.Handler, OnSuccessListener<Any?> {

    override fun a(requestData: l91): kc1 =
        nc1.a_2.b(target as j20, requestData)

    /**
     * Each conversation is posted as its own ItemActionRunnable to the aliases container's message
     * queue, so they run later on that view's thread in list order; an empty list posts nothing.
     */
    override fun onLoaded(conversationAndTags: ConversationAndTags) {
        target as MergeConversationsView
        conversationAndTags.conversations.forEach {
            target.aliasesContainer.post(ItemActionRunnable(0, target, it))
        }
    }

    /**
     * Only the Function1 check happens at runtime; the argument and return types are not checked.
     * A target that is not a one-argument function throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        (target as (Any?) -> Any?).invoke(result)
    }

    override fun onAnalyticsAvailable(analyticsConnector: ValueProvider<*>) {
        target as AnalyticsBridge
        val logger = Logger.DEFAULT
        logger.debug("AnalyticsConnector now available.")
        val client = analyticsConnector.get() as AnalyticsClient
        val crashlyticsAppQualitySessionsSubscriber = ConnectorEventLogger(client)
        val analyticsEventLogger = AnalyticsEventListener()
        // Registration under the "clx" origin is tried first, and "crash" only if that returns
        // null; null from both means no listener was attached.
        var subscribed: ListenerHandle? =
            client.registerListener("clx", analyticsEventLogger)
        if (subscribed == null) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d(
                    "FirebaseCrashlytics",
                    "Could not register AnalyticsConnectorListener with Crashlytics origin.", null
                )
            }
            subscribed =
                client.registerListener("crash", analyticsEventLogger)
            if (subscribed != null) {
                Log.w(
                    "FirebaseCrashlytics",
                    "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                    null
                )
            }
        }
        if (subscribed != null) {
            logger.debug("Registered Firebase Analytics listener.")
            val breadcrumbSource = BreadcrumbSource()
            // Breadcrumb events are forwarded to the connector logger, with timing measured in
            // milliseconds.
            val breadcrumbHandler = TimedEventLogger(
                crashlyticsAppQualitySessionsSubscriber, TimeUnit.MILLISECONDS
            )
            // Under target's lock, breadcrumbs that were queued before analytics became available
            // are replayed into the new source. The same source and logger are then given to both
            // the listener and the bridge, so code that also locks on target sees the replay and
            // the swap as one step.
            synchronized(target) {
                val previousBreadcrumbSource = target.pendingBreadcrumbs
                for (breadcrumb in previousBreadcrumbSource) {
                    breadcrumbSource.register(breadcrumb)
                }
                analyticsEventLogger.breadcrumbSource = breadcrumbSource
                analyticsEventLogger.eventLogger = breadcrumbHandler
                target.breadcrumbSource = breadcrumbSource
                target.eventLogger = breadcrumbHandler
            }
        } else {
            // Reached only when both registrations returned null; in that case nothing is wired
            // into the bridge.
            logger.warn("Could not register Firebase Analytics listener; a listener is already registered.", null)
        }

    }



}
