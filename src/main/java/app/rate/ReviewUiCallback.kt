/*
 * Handles the result of the rate UI. NONE calls the helper's l with the activity and onDone, and
 * any other result invokes onDone directly.
 */
package app.rate

import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.d_2
import com.zipoapps.premiumhelper.ui.rate.f_2

class ReviewUiCallback(
    private val activity: AppCompatActivity,
    private val onDone: (() -> Unit)?,
) : f_2.a_2 {

    override fun a(reviewUiShown: f_2.c_2) {

        if (reviewUiShown == f_2.c_2.NONE) {
            d_2.a_2.a().l(activity, onDone)
        } else {
            onDone?.invoke()
        }

    }

}
