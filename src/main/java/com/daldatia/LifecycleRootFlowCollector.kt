/*
 * While the owner is STARTED, each list the flow emits is passed to sectionItems.update for the
 * ROOT_V2 dock section; collection stops below STARTED and restarts on return.
 */
package com.daldatia

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.insets.DockSection
import cl.d0_2
import flows.collectEach

class LifecycleRootFlowCollector(
    private val owner: LifecycleOwner,
    private val flow: d0_2<List<Any>>,
    private val activity: MainActivity
) {

    suspend fun run() {
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collectEach {
                activity.viewModel.sectionItems.update(DockSection.ROOT_V2, it)
            }
        }
    }
}
