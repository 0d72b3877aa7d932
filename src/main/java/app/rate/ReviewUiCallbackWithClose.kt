/*
 * Reacts to the reported review UI result. NONE is passed on to the helper's l together with
 * onDone, and every other result just invokes onDone if it is set.
 */
package app.rate

import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.d_2
import com.zipoapps.premiumhelper.ui.rate.f_2

class ReviewUiCallbackWithClose(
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
