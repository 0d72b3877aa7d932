/*
 * Runs one of four actions chosen by kind after casting target. For a settings fragment it opens a
 * tag-management sheet. For a state owner it dispatches the current state and then flushes its
 * bus. It can also dismiss a custom bottom sheet, and every other kind passes the target to the
 * static j_2.b.
 */
package app.tasks2

import com.evbetro.kotlintree.ui.conversationmanagetags.ConversationTagSheet
import com.evbetro.kotlintree.ui.conversationmanagetags.TagSheetActions
import com.evbetro.tree.presentation.managetags.ManageTagsAction
import com.evbetro.tree.presentation.managetags.TagsBottomSheetFragment
import com.vungle.ads.internal.j_2
import compat.isNewConversationsEnabled
import premium.ads.getPremiumSettings
import sheet.CustomBottomSheetDialogFragment
import state.StateOwner
import weight.WeightData

// Runs one deferred action; kind picks the action and target is the object it works on.
class DeferredSheetRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val f = target as TreeSettingsFragment
                f.requireContext()
                val isInTree = getPremiumSettings().isNewConversationsEnabled()
                // The premium flag picks one of two tag sheets. Either way the sheet opens with an
                // empty list and a reset action, tagged with its class name on the parent fragment
                // manager.
                if (isInTree) {
                    val bottomSheet = TagsBottomSheetFragment(emptyList(), ManageTagsAction.Reset)
                    bottomSheet.show(f.parentFragmentManager, TagsBottomSheetFragment::class.java.name)
                }
                else {
                    val fragment = ConversationTagSheet(emptyList(), TagSheetActions.Reset)
                    fragment.show(f.parentFragmentManager, ConversationTagSheet::class.java.name)
                }
                f.updateHighlight()
            }

            1 -> {
                val sm = target as StateOwner
                val state = sm.currentState()
                // The current state is read once and used twice: as the dispatched state and as
                // the input of the WeightData payload. The dispatch happens before the bus
                // subscriptions are walked.
                sm.dispatch(state, 0x404, WeightData(state))

                val bus = sm.bus
                val set = bus.subscriptions
                val iter = set.iterator()

                // Mark every subscription, notify the active ones, then drop them all.
                while (iter.hasNext()) {
                    val sub = iter.next()
                    sub.pending = true
                    if (sub.active) {
                        // An inactive subscription is still marked pending, but nothing is sent
                        // for it.
                        val flags = sub.source.create()
                        bus.queue.send(sub.key, flags)
                    }
                }

                set.clear()
                // flushed is set only after the set has been emptied, so it becomes true once
                // every subscription has been visited.
                bus.flushed = true
            }

            2 -> {
                val sheet = target as CustomBottomSheetDialogFragment
                sheet.dismiss()
            }

            else -> j_2.b(target as j_2)
        }
    }
}
