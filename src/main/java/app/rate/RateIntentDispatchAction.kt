/*
 * After passing the page state to the helper's j.i, branches on the stored rate_intent preference.
 * An empty value shows the rate UI through rateManager with a g_2 built from onDone. "positive"
 * calls f_2.e with onDone itself. Anything else invokes onDone directly if it is set. None of the
 * branches calls the helper's l.
 */
package app.rate

import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.d_2
import com.zipoapps.premiumhelper.ui.rate.f_2
import com.zipoapps.premiumhelper.ui.rate.g_2

class RateIntentDispatchAction(
    private val pageState: RateViewModel.PageState,
    private val viewModel: RateViewModel,
    private val activity: AppCompatActivity,
    private val requestCode: Int,
    private val onDone: (() -> Unit)?,
) : () -> Unit {

    override fun invoke() {

        val premiumHelper = d_2.a_2.a()
        premiumHelper.j.i(pageState)

        val stored = bi.a_2.a_3.a(viewModel.preferences, "rate_intent", "")
        when {
            stored.isEmpty() -> {
                viewModel.rateManager.f(
                    activity.supportFragmentManager,
                    requestCode,
                    "happy_moment",
                    g_2(onDone)
                )
            }
            stored == "positive" -> {
                f_2.e(activity, onDone)
            }
            else -> {
                onDone?.invoke()
            }
        }

    }

}
