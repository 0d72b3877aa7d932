/*
 * Passes the page state to the helper's j.i and calls f_2.e with the activity and onDone. It reads
 * no stored intent and does not show the rate UI.
 */
package app.rate

import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.d_2
import com.zipoapps.premiumhelper.ui.rate.f_2

class RateNoDialogAction(
    private val pageState: RateViewModel.PageState,
    private val viewModel: RateViewModel,
    private val activity: AppCompatActivity,
    private val onDone: (() -> Unit)?,
) : () -> Unit {

    override fun invoke() {

        val premiumHelper = d_2.a_2.a()
        premiumHelper.j.i(pageState)

        f_2.e(activity, onDone)

    }

}
