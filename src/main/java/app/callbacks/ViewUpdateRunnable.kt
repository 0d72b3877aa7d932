/*
 * Deferred actions. Kind 0 sets a merge view's status text and fades it in, kind 1 refreshes a
 * header, kind 2 shows a copy toast, kind 3 delegates to eg.b_2.b, and any other kind decrements a
 * counter on sd.g_2 under its lock.
 */
package app.callbacks

import android.widget.Toast
import app.messages.MessageCopyCallback
import com.daldatia.ui.onboarding.setup.HeaderBottom

// Runs one of several deferred actions; [kind] selects which one.
class ViewUpdateRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val target = target as MergeConversationsView
                target.statusText.setText(2131888308)
                target.statusText.animate().alpha(1f).setDuration(200L)
            }
            1 -> (target as HeaderBottom).refresh()
            2 -> Toast.makeText((target as MessageCopyCallback).owner.context, "Message copied to clipboard", 0).show()
            3 -> eg.b_2.b(target as eg.b_2)
            else -> {
                val task = target as sd.g_2
                // Under the lock on task.a, and only while l is false, k is decremented. At
                // exactly 0 task.a() is called, below 0 an IllegalStateException is stored in m,
                // and above 0 nothing else happens. For example, k=1 becomes 0 and calls a(),
                // while k=0 becomes -1 and stores the exception.
                synchronized(task.a) {
                    if (!task.l) {
                        task.k = task.k - 1L
                        val remaining = task.k
                        if (remaining <= 0L)
                            if (remaining < 0L) {
                                val illegalStateException = IllegalStateException()
                                synchronized(task.a) { task.m = illegalStateException }
                            } else task.a()
                    }
                }
            }
        }
    }
}
