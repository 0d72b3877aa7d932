/*
 * Holds one Handler bound to the main looper and checks whether the caller runs on that looper's
 * thread.
 */
package app.util4

import android.os.Handler
import android.os.Looper

object MainThreadUtil {

    val mainHandler: Handler = Handler(Looper.getMainLooper())

    fun isMainThread(): Boolean {
        return Thread.currentThread() == Looper.getMainLooper().thread
    }

}
