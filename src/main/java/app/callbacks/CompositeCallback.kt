/*
 * Serves three callback interfaces from one object: a dialog result that tags or moves a
 * conversation, a color-filter provider, and a task continuation that records fetch status. Each
 * path casts the stored target and argument to the types it needs, so a mismatched pair fails with
 * ClassCastException.
 */
package app.callbacks

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import app.dialogs.OptionDialog
import app.model.Conversation
import app.premium.PremiumConfig
import app.remoteconfig.FetchThrottledException
import app.values.ValueProvider
import com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions.ConversationOptionsMenu
import com.evbetro.uicomponents.old.customviews.ThemeableLottieView
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.a_2
import java.util.ArrayList
import java.util.Date

/* Shared callback; what target and argument hold depends on which interface is used. */
class CompositeCallback(private val target: Any?, private val argument: Any?) :
        OptionDialog.Listener, ValueProvider, Continuation<Any?, Any?> {

    override fun onResult(result: Any?) {
        val menu = target as ConversationOptionsMenu
        // The single conversation is wrapped in a one-element list so it goes through the same tag
        // and move calls used for several conversations.
        val conversations = ArrayList<Conversation>()
        conversations.add(argument as Conversation)
        menu.closeMenu()
        // With the flag absent, the default false applies and the conversation is moved instead of
        // tagged.
        if (PremiumConfig.getConfiguration().getBoolean("USE_NEW_CONVERSATION_TAG", false)) {
            menu.conversationTagger.tagConversations(conversations)
        } else {
            menu.moveConversations(conversations)
        }
    }

    override fun getValue(): PorterDuffColorFilter {
        val view: View = target as ThemeableLottieView
        // The argument is a color resource id resolved against the view's context; SRC_ATOP paints
        // that color only over pixels already drawn.
        return PorterDuffColorFilter(view.context.getColor(argument as Int), PorterDuff.Mode.SRC_ATOP)
    }

    override fun then(task: Task<Any?>): Any? {
        val fetchHandler = target as a_2
        val fetchTime = argument as Date
        // Writes -1 on success, 2 for FetchThrottledException and 1 for any other failure. A
        // failed task with a null exception records nothing, and every write holds the lock on
        // metadata.b.
        if (task.isSuccessful) {
            val metadata = fetchHandler.h
            synchronized(metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1)
                        .putLong("last_fetch_time_in_millis", fetchTime.time).apply()
            }
        } else {
            val exception = task.exception
            if (exception != null) {
                if (exception is FetchThrottledException) {
                    val metadata = fetchHandler.h
                    synchronized(metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 2).apply()
                    }
                } else {
                    val metadata = fetchHandler.h
                    synchronized(metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 1).apply()
                    }
                }
            }
        }
        // The task itself is returned as the continuation's result.
        return task
    }
}
