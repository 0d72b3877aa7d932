/*
 * A callable task that sends true to the root-access channel one second after it is invoked.
 */
package com.daldatia

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import rootaccess.RootAccessHolder

class ShowRootGuideTask(private val activity: MainActivity) : () -> Unit
{
    override fun invoke() {
        activity.lifecycleScope.launch {

            delay(1000)

            // trySend never suspends, so if the channel cannot take the value right now, the value
            // is dropped.
            RootAccessHolder.channel.trySend(true)

        }
    }
}
