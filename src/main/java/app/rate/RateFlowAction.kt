/*
 * Picks a follow-up for a rate prompt after passing the page state to the helper's j.i. A mode
 * read from the settings store is mapped to a presentation. For VALIDATE_INTENT, that mapping also
 * uses the stored rate_intent preference. The presentation then either shows the rate UI through
 * rateManager with a ReviewUiCallbackWithClose, calls f_2.e with a ShowPremiumFeatureAction, or
 * calls the helper's l. In every case onDone is forwarded.
 */
package app.rate

import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.d_2
import com.zipoapps.premiumhelper.ui.rate.f_2
import bi.b_2

class RateFlowAction(
    private val pageState: RateViewModel.PageState,
    private val viewModel: RateViewModel,
    private val hostActivity: AppCompatActivity,
    private val requestCode: Int,
    private val onDone: (() -> Unit)?
): () -> Unit {

    override fun invoke() {

        val premiumHelper = d_2.a_2.a()
        premiumHelper.j.i(pageState)

        val mode = viewModel.settingsStore.f(b_2.w)
        val presentation = when (mode) {
            f_2.b_2.VALIDATE_INTENT -> {
                val stored = bi.a_2.a_3.a(viewModel.preferences, "rate_intent", "")
                when {
                    // An empty string is the default when no intent is stored, so that case shows
                    // the dialog.
                    stored.isEmpty() -> f_2.c_2.DIALOG
                    stored == "positive" -> f_2.c_2.IN_APP_REVIEW
                    // Any stored value other than "positive" maps to NONE, including unknown ones.
                    stored == "negative" -> f_2.c_2.NONE
                    else -> f_2.c_2.NONE
                }
            }
            f_2.b_2.ALL -> f_2.c_2.IN_APP_REVIEW
            f_2.b_2.NONE -> f_2.c_2.NONE
        }

        when (presentation) {
            f_2.c_2.DIALOG -> {
                viewModel.rateManager.f(
                    hostActivity.supportFragmentManager,
                    requestCode,
                    "happy_moment",
                    ReviewUiCallbackWithClose(hostActivity, onDone)
                )
            }
            f_2.c_2.IN_APP_REVIEW -> {
                f_2.e(hostActivity, ShowPremiumFeatureAction(hostActivity, onDone))
            }
            f_2.c_2.NONE -> {
                premiumHelper.l(hostActivity, onDone)
            }
        }

    }

}
