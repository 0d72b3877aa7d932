/*
 * Runs one UI action chosen by kind on a target cast to that branch's type. The branches fade out
 * a tag editor, open the auto-reply editor in a full-screen dialog, cancel a worker's job when its
 * future has been cancelled, replay a stored hover-exit event, call a method on an ad object, or
 * scroll a view back to its top.
 */
package app.callbacks

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import android.view.WindowManager
import androidx.compose.ui.platform.AndroidComposeView
import androidx.work.multiprocess.RemoteCoroutineWorker
import app.dispatch.AutoResponderListView
import app.dispatch.FocusHourView
import com.daldatia.ui.main.common.norrefen.NorrefenView
import com.yandex.mobile.ads.impl.yc1

class UiRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                target as TagMenuView
                // The editor container fades over 200 ms, and ActionRunnable2 kind 0 runs only
                // after the fade ends.
                target.editorContainer.animate().alpha(0f).setDuration(200)
                    .withEndAction(ActionRunnable2(target, 0))
            }


            1 -> {
                target as AutoResponderListView
                val dialog = Dialog(target.context)
                val layoutParams = WindowManager.LayoutParams()

                // The custom dialog Window is already created
                layoutParams.copyFrom(dialog.window!!.attributes)
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.gravity = Gravity.CENTER

                // Works like ActionRunnable3 kind 1, the other way round: the dialog here holds a
                // FocusHourView, and its close callback posts the dismiss so it runs after that
                // callback returns.
                val autoReplyView = FocusHourView(target.context) {
                    Handler().post { dialog.dismiss() }
                }
                dialog.setContentView(autoReplyView)
                dialog.show()
                dialog.window!!.attributes = layoutParams
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                // onClose is scheduled only if it was set now, and is read again when the 100 ms
                // delay ends.
                if (target.onClose != null) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        target.onClose?.invoke()
                    }, 100L)
                }
            }

            2 -> {
                target as RemoteCoroutineWorker
                // The job is cancelled only when the future itself was cancelled; a future that
                // completed in any other way leaves the job running.
                if (target.future.isCancelled) {
                    target.job.cancel(null)
                }
            }

            3 -> {
                target as AndroidComposeView
                target.u0 = false
                // The stored event must exist and be a hover exit; a null throws
                // NullPointerException, and any other action throws IllegalStateException before
                // the event is used.
                val hoverExitEvent = target.o0_3!!
                if (hoverExitEvent.actionMasked != MotionEvent.ACTION_HOVER_EXIT)
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.".toString())
                target.H(hoverExitEvent)
            }

            4 -> yc1.d(target as yc1)

            else -> {
                target as NorrefenView
                // Scrolls back to the origin with an animation rather than jumping.
                target.smoothScrollTo(0, 0)
            }
        }
    }

}
