/*
 * Runs one of three actions chosen by kind, casting target and argument to the types that action
 * expects. Kind 0 fades an EvbetroButton back to full opacity over 300 ms. Kind 1 passes argument
 * to the static rg_2.e together with target. Any other kind completes a TaskCompletionSource from
 * p_2.a().
 */
package app.ui.touch

import com.evbetro.uicomponents.buttons.EvbetroButton
import com.google.android.gms.tasks.TaskCompletionSource
import com.yandex.mobile.ads.impl.cx1
import com.yandex.mobile.ads.impl.rg_2
import uf.p_2

/**
 * Runnable shared by several callers; [kind] selects what is done with [target] and [argument].
 */
class DispatchRunnable(private val kind: Int, private val target: Any?, private val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as EvbetroButton).apply {
                val touchListener = argument as ButtonPressFeedbackListener
                animate().alpha(1.0f).setDuration(300).start()
            }
            1 -> rg_2.e(target as rg_2, argument as cx1)
            else -> {
                val completionSource = argument as TaskCompletionSource<Any?>
                val task = target as p_2
                try {
                    // A value returned by a() becomes the task's result. Any Exception it throws
                    // becomes the task's failure instead, so callers waiting on the task always
                    // see it finish. A Throwable that is not an Exception still propagates.
                    completionSource.setResult(task.a())
                } catch (e: Exception) {
                    completionSource.setException(e)
                }
            }
        }
    }
}
