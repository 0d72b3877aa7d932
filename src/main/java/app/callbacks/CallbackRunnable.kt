/*
 * Runs one of several fixed actions on target, chosen by the integer kind and cast to the type
 * that action needs when run() is called. Kinds 0 to 7 each map to a single action, and any other
 * value runs the pending work of a DeferredTask. A target whose type does not match its kind fails
 * with a ClassCastException only at run time. Kind 7 recreates an activity, with a reflective
 * relaunch path below API 28 that falls back to a plain recreate().
 */
package app.callbacks

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.os.Build
import android.os.Handler
import app.conversation.ConversationFragment
import app.ui.deferred.PermissionsSettingsFragment
import app.tasks.DeferredTask
import app.ui.listeners.AppLockFragment
import com.evbetro.bllocjavatree.ui.sections.conversation.ConversationView
import com.evbetro.kotlintiles.ui.mainlist.talletia.TalleTiaBottomSheet
import com.vungle.ads.L_2
import java.lang.reflect.Method

/**
 * Callers must pair target and kind, because kind selects both the cast and the action; for
 * example, kind 3 needs a Dialog.
 */
class CallbackRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // A null closeAction makes this kind do nothing.
            0 -> (target as FadingPanel).closeAction?.run()
            // The Runnable returned by buildAction is run at once, not kept.
            1 -> (target as PermissionsSettingsFragment).buildAction(2131886419, 2131820547, 2131887184, 2131887188, 2131887178).run()
            2 -> {
                val item = target as AppLockFragment
                item.setLocked(item.appItem.packageName, true)
            }
            3 -> (target as Dialog).dismiss()
            4 -> {
                val fragment = target as ConversationFragment
                // Nothing is touched once the fragment is detached, so binding and state are only
                // read while it is added.
                if (fragment.isAdded) {
                    fragment.isReady = true
                    val pendingMessages = fragment.pendingMessages
                    val conversationView = fragment.binding?.content as ConversationView?
                    val adapter = conversationView?.messagesAdapter
                    // If the adapter or pendingMessages is null, the list is left as it is, but
                    // lastState is still applied below.
                    if (adapter != null && pendingMessages != null) {
                        // The adapter's own item list is replaced in place and then redrawn with a
                        // full change notification.
                        val items = adapter.items
                        items.clear()
                        items.addAll(pendingMessages)
                        adapter.notifyDataSetChanged()
                    }
                    fragment.applyState(fragment.lastState)
                }
            }
            5 -> (target as TalleTiaBottomSheet).dismiss()
            6 -> L_2.b.e(target as L_2)
            7 -> {
                val activity = target as Activity
                // A finishing activity is neither recreated nor relaunched.
                if (!activity.isFinishing) {
                    val sdkInt = Build.VERSION.SDK_INT
                    if (sdkInt >= 28) {
                        activity.recreate()
                    } else {
                        // before API 28 the activity is relaunched through the ActivityThread,
                        // falling back to a plain recreate() when that is not possible
                        val needsRelaunchCall = sdkInt == 27
                        val relaunchMethod: Method? = k1.d_2.f
                        var relaunched = false
                        // The reflective path is tried only when the relaunch method was found (on
                        // 27) and k1.d_2.e or k1.d_2.d is non-null; otherwise control goes
                        // straight to recreate() at the end.
                        if ((!needsRelaunchCall || relaunchMethod != null) && (k1.d_2.e != null || k1.d_2.d != null)) {
                            try {
                                val token = k1.d_2.c.get(activity)
                                // The activity thread is read only when a token exists.
                                val activityThread = if (token != null) k1.d_2.b.get(activity) else null
                                if (token != null && activityThread != null) {
                                    val application: Application = activity.application
                                    val callbacks = k1.d_2.a_2(activity)
                                    // Callbacks are registered before the relaunch, and their
                                    // removal is posted in the finally block, so it is queued even
                                    // if the relaunch throws.
                                    application.registerActivityLifecycleCallbacks(callbacks)
                                    val handler: Handler = k1.d_2.g
                                    handler.post(k1.b_2(callbacks, token))
                                    try {
                                        if (needsRelaunchCall) {
                                            relaunchMethod!!.invoke(activityThread, token, null, null, 0, false, null, null, false, false)
                                        } else {
                                            activity.recreate()
                                        }
                                    } finally {
                                        handler.post(k1.c_2(application, callbacks))
                                    }
                                    // This is set only after the relaunch step returns normally,
                                    // so any throw leaves it false and triggers the recreate()
                                    // below.
                                    relaunched = true
                                }
                            } catch (e: Throwable) {
                                // handled by the recreate() fallback below
                            }
                        }
                        if (!relaunched) activity.recreate()
                    }
                }
            }
            else -> (target as DeferredTask).runPending()
        }
    }
}
