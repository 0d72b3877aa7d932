package com.daldatia

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.pelvevex.PromptAction
import cl.f_2
import flows.collectEach

class LifecycleStateFlowCollector(
    private val owner: LifecycleOwner,
    private val flow: f_2<PromptAction>,
    private val activity: MainActivity
) {

    suspend fun run() {
        // Collection runs only while the owner is at least STARTED and restarts on each start.
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collectEach {
                // Only OpenSettings is acted on.
                when (it) {
                    is PromptAction.OpenSettings -> {
                        activity.openSettings(null, null)
                    }
                }
            }
        }
    }
}
