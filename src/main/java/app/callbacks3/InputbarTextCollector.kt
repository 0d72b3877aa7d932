/*
 * Passes text from the flow to the tree section's input field on the input bar. It is active only
 * while the owner is STARTED. collect does not return until the lifecycle is destroyed.
 */
package app.callbacks3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.insets.DockSection
import cl.f_2
import m0.n

class InputbarTextCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: f_2<String>,
    private val fragment: MainFragment
) {

    suspend fun collect() {

        lifecycleOwner.lifecycle.repeatOnLifecycle(
            Lifecycle.State.STARTED
        ) {

            // Every value is forwarded as received, including empty text.
            flow.n { text ->

                fragment.mainViewModel.inputBarManager
                    .setInputText(
                        DockSection.TREE,
                        text
                    )

            }

        }

    }

}
