/*
 * Click listener that tells the bottom header's skip listener a skip was clicked, and does nothing
 * when no listener is set.
 */
package app.onboarding5

import android.view.View
import com.daldatia.ui.onboarding.setup.HeaderBottom

private class HeaderBottomClickListener(
    private val headerBottom: HeaderBottom
) : View.OnClickListener {
    override fun onClick(v: View) {
        headerBottom.onSkipClickListener?.onSkipClicked()
    }
}
