/*
 * Holds a target, a context and params so that the call rt0.c with them can be passed around as a
 * Runnable and made whenever run() is invoked.
 */
package app.settings

import android.content.Context
import com.yandex.mobile.ads.impl.cp
import com.yandex.mobile.ads.impl.rt0

class DeferredAction(
    private val target: rt0,
    private val context: Context,
    private val params: cp
) : Runnable {
    override fun run() {
        rt0.c(target, context, params)
    }
}
