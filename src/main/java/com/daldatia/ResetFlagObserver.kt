/*
 * On every DockSection change, including null, calls resetFlag.k(false) on the launcher state and
 * ignores the value itself.
 */
package com.daldatia

import androidx.lifecycle.Observer
import app.insets.DockSection

class ResetFlagObserver(private val activity: MainActivity) : Observer<DockSection?> {
    override fun onChanged(data: DockSection?) {
        activity.viewModel.launcherState.resetFlag.k(false)
    }
}
