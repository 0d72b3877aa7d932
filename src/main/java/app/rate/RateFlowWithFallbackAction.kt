/*
 * Passes the page state to the helper's j.i, then branches on the stored rate_intent preference.
 * An empty value shows the rate UI through rateManager with a ReviewUiCallback. "positive" calls
 * f_2.e with an OpenPremiumAction. Any other value calls the helper's l with onDone at once.
 */
package app.rate

import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.d_2
import com.zipoapps.premiumhelper.ui.rate.f_2

class RateFlowWithFallbackAction(
    private val pageState: RateViewModel.PageState,
    private val viewModel: RateViewModel,
    private val activity: AppCompatActivity,
    private val requestCode: Int,
    private val onDone: (() -> Unit)?,
) : () -> Unit{

    override fun invoke() {

        val premiumHelper = d_2.a_2.a()
        premiumHelper.j.i(pageState)

        // An empty result is the default and means no intent has been stored yet.
        val stored = bi.a_2.a_3.a(viewModel.preferences, "rate_intent", "")
        when {
            stored.isEmpty() -> {
                viewModel.rateManager.f(
                    activity.supportFragmentManager,
                    requestCode,
                    "happy_moment",
                    ReviewUiCallback(activity, onDone)
                )
            }
            stored == "positive" -> {
                f_2.e(activity, OpenPremiumAction(activity, onDone))
            }
            else -> {
                premiumHelper.l(activity, onDone)
            }
        }

    }

}
