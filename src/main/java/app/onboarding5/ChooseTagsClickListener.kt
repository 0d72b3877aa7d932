/*
 * Click listener that forwards any click to the setup fragment's onNextClick, whichever view was
 * clicked.
 */
package app.onboarding5

import android.view.View
import com.daldatia.ui.onboarding.setup.StepOnboardingSetup

private class ChooseTagsClickListener(
    private val fragment: StepOnboardingSetup
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.onNextClick()
    }
}
