/*
 * A callable task that shows the intro bottom sheet one second after it is invoked.
 */
package com.daldatia

import androidx.lifecycle.lifecycleScope
import app.onboarding.sheet.IntroSheet
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConversationsDialogTask(
    private val activity: MainActivity
) : () -> Unit {

    override fun invoke() {
        // Because this runs in the activity's lifecycle scope, the sheet is not shown if the
        // activity is destroyed during the delay.
        activity.lifecycleScope.launch {

            delay(1000)

            IntroSheet().show(activity.supportFragmentManager, "javaClass")
        }
    }
}
