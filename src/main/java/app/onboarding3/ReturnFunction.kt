/*
 * Zero-argument function whose action depends on item. 0 finishes a RatioOnboarding and returns
 * true, 1 returns the result of O_2.b(), and any other value invokes function as a () -> Unit and
 * returns Unit.
 */
package app.onboarding3

import androidx.compose.foundation.lazy.layout.O_2
import com.daldatia.ui.onboarding.RatioOnboarding

class ReturnFunction(private val function: Any, private val item: Int) :
    () -> Any? {
    override fun invoke(): Any? {
        when (item) {
            0 -> {
                (function as RatioOnboarding).finish()
                return true
            }
            1 -> return (function as O_2).b()
            else -> (function as () -> Unit).invoke()
        }
        return Unit
    }
}
