/*
 * Applies each integer from the flow as the bottom margin of the conversation options menu. It
 * runs only while the owner is STARTED. The left, top and right margins are read back and kept.
 * For example, an emission of 48 leaves them unchanged and sets bottom to 48.
 */
package app.callbacks3

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import cl.f_2
import com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions.ConversationOptionsMenu
import m0.n

class SelectionMenuCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: f_2<Int>,
    private val menu: ConversationOptionsMenu?
) {

    suspend fun collect() {

        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

            flow.n { offset ->

                val v = menu ?: return@n

                // Throws ClassCastException if the menu's parent does not supply margin layout
                // params.
                val lp = v.layoutParams as ViewGroup.MarginLayoutParams

                // The emitted value becomes the menu's bottom margin.
                lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, offset)

                // The params are assigned back through the layoutParams setter so the view picks
                // up the change.
                v.layoutParams = lp
            }
        }
    }
}
