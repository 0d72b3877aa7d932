// Stand-in for the zipoapps PremiumHelper SDK's happy-moment job (minified Zh.n): waits, then shows no rate UI and
// no ad.
package Zh

import android.app.Activity
import com.zipoapps.premiumhelper.d_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

class n_2(
    private val delayMillis: Long,
    private val premiumHelper: d_2,
    private val activity: Activity,
    private val theme: Int,
    private val onDone: (() -> Unit)?,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        premiumHelper.n.i = false
        onDone?.invoke()
    }
}
