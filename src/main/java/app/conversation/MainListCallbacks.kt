/*
 * Bundles several callback interfaces over one untyped target, each method casting target to the
 * type it needs, so a mismatched target throws ClassCastException. The selection callback toggles
 * a conversation in the host's parent-state selection, and the task continuation finalizes an
 * enqueued crash report.
 */
package app.conversation

import android.util.Log
import app.compat.MediaHelpers
import app.logging.LogTagHolder
import app.reports.ReportSender
import com.evbetro.bllocjavatree.ui.sections.mainscreen.multipleselection.MultipleSelection
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.vanniktech.emoji.EmojiImageView
import com.vanniktech.emoji.emoji.Emoji
import com.vanniktech.emoji.listeners.OnEmojiClickListener
import miravia.Conversation
import crashlytics.logging.Logger
import crashlytics.send.CrashReport
import java.io.File

class MainListCallbacks(private val target: Any): MultipleSelection.SelectionListener, Continuation<Any, Any?>, ReportSender.ReportSenderListener, OnEmojiClickListener
{
    override fun onEmojiClick(emojiView: EmojiImageView?, emoji: Emoji?) {
        Log.d(
            (target as LogTagHolder).tag,
            "Clicked on emoji"
        )
    }

    override fun onItemSelected(item: Conversation)
    {
        (target as ChatHost).let()
        {
            // Nothing is toggled when the host has no parent state or that state has no selection.
            MediaHelpers.getTreeParentState(it)?.selection?.run()
            {
                toggle(item)
            }
        }
    }

    override fun then(task: Task<Any>): Any? {
        val isSuccessful: Boolean

        // On success the result must be a CrashReport; a failed file delete only logs a warning
        // and still yields true, while a failed task logs its exception and yields false.
        isSuccessful = if (task.isSuccessful) {
            val report = task.getResult() as CrashReport
            val logger = Logger.DEFAULT
            logger.log("Crashlytics report successfully enqueued to DataTransport: " + report.getReportName())
            val reportFile: File = report.getReportFile()
            if (reportFile.delete()) {
                logger.log("Deleted report file: " + reportFile.path)
            } else {
                logger.warn("Crashlytics could not delete report file: " + reportFile.path, null)
            }
            true
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.exception)
            false
        }

        return isSuccessful
    }
}
