/*
 * Function object that passes the activity and the optional close callback to d_2.a_2.a().l each
 * time it is invoked.
 */
package app.rate

import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.d_2

class OpenPremiumAction(
    private val activity: AppCompatActivity,
    private val onClosed: (() -> Unit)?,
) : () -> Unit {

    override fun invoke() {

        d_2.a_2.a().l(activity, onClosed)

    }

}
