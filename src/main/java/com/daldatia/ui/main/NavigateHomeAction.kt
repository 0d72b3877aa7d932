/*
 * A non-suspending callback that posts RefreshAction to the view model's actions with tryEmit.
 */
package com.daldatia.ui.main

class NavigateHomeAction(private val viewModel: MainActivityViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.actions.tryEmit(MainActivityAction.RefreshAction)
    }
}
