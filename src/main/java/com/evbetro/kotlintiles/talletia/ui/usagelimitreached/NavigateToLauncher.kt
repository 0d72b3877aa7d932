/*
 * Collapses the limit sheet, then starts the launcher class carried by the action if the fragment
 * still has an activity.
 */
package com.evbetro.kotlintiles.talletia.ui.usagelimitreached

import launcher.startMainActivity

class NavigateToLauncher(private val fragment: LimitBottomSheetFragment, private val action: LimitAction) :
    () -> Unit {

    override fun invoke() {
        fragment.collapseSheet()

        fragment.activity?.let { context ->
            val limitAction = action as LimitAction.SlideDownAndReturnHome
            startMainActivity(context, limitAction.launcherClass)
        }
    }

}
