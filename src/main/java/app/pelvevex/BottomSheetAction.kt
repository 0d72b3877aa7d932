/*
 * Zero-argument action picked by kind: 0 opens a FullBottomSheet from the Context payload and
 * returns TRUE, and any other kind runs the payload as a function and returns its result.
 */
package app.pelvevex

import app.pelvevex.PromptAction
import app.notes.ui2.FullBottomSheet
import app.datastore.core.PromptsData
import android.content.Context
import androidx.appcompat.app.AppCompatActivity

class BottomSheetAction(
    private val payload: Any,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val context = payload as Context
                val fragment = FullBottomSheet(
                    2131886220,
                    null,
                    2131886219,
                    2131886283,
                    PromptsData(context, 3),
                    2131886287,
                    PromptAction(context, 3),
                    898
                )
                // Throws ClassCastException unless the Context is an AppCompatActivity; the sheet
                // goes on its supportFragmentManager under a fixed tag.
                fragment.show((context as AppCompatActivity).supportFragmentManager, "FullBottomSheetFragment")
                return java.lang.Boolean.TRUE
            }
            else -> {
                // Any kind other than 0 expects the payload to be a zero-argument function.
                val action = payload as () -> Unit
                return action()
            }
        }
    }
}
