/*
 * Runs ListRefreshJob on the view lifecycle scope with Dispatchers.IO, so it runs off the main
 * thread and is cancelled when the fragment's view is destroyed.
 */
package com.evbetro.kotlintiles.ui.mainlist

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ViewLifecycleLaunchAction(private val fragment: MainListFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            ListRefreshJob(fragment).run()
        }
    }
}
