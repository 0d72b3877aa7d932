/*
 * Routes one click to one of four behaviors chosen by n, casting target to the type that behavior
 * needs. Code 0 opens the conversations setup dialog, 1 acts on an adapter row by its position, 2
 * either hides the search bar or refreshes the conversation, and any other value opens the tree
 * popup.
 */
package app.conversation

import android.view.View
import app.conversations.setup.ConversationsSetupDialog
import app.launcher.hideKeyboard
import app.listeners.ManagerFragmentPair
import app.viewutils.prepareForPopup
import app.widgets.TreeFragment
import com.evbetro.bllocjavatree.ui.sections.conversation.ConversationView
import com.google.android.exoplayer2.ui.d_2

/**
 * target must match the type expected for n, or the cast throws ClassCastException when the click
 * arrives.
 */
class ConversationClickListener(private val target:Any, val n:Int): View.OnClickListener{
    override fun onClick(v: View?) {
        when(n){
            0 ->
            {
                val ins = target as ConversationListFragment
                val feedbackDialog = ConversationsSetupDialog()
                // Using the child fragment manager attaches the dialog to the list fragment rather
                // than to the activity.
                feedbackDialog.show(ins.childFragmentManager, "javaClass")
            }
            1 ->{
                val ins = target as d_2.f_2
                // Rows 0 and 1 pass different members to the same call; every later row takes the
                // dismiss path.
                when (ins.adapterPosition) {
                    0 -> ins.`this$0`.d(ins.`this$0`.m0_3)
                    1 -> ins.`this$0`.d(ins.`this$0`.r0)
                    else -> ins.`this$0`.n0.dismiss()
                }
            }
            2 ->{
                val instance = target as ConversationView
                // While the action button is hidden the click only closes the search bar;
                // otherwise a null listener or null onRefresh means nothing happens.
                if (instance.actionButton.visibility != View.VISIBLE) {
                    instance.hideSearchBar()
                } else {
                    instance.listener?.let {
                        val (treeConversationManager, conversationFragment) = it as ManagerFragmentPair
                        treeConversationManager.onRefresh?.invoke()
                        conversationFragment.requireActivity().hideKeyboard()
                    }
                }
            }
            else -> {
                val instance = target as TreeFragment
                // prepareForPopup runs only when a popup target is set, but the popup is shown
                // either way, reset to the first item after its header when a list view exists.
                instance.popupTarget?.let {
                    instance.prepareForPopup(it)
                }

                instance.popup.also { helper ->
                    with(helper) {
                        listView?.setSelectionAfterHeaderView()
                        show()
                    }
                }
            }
        }

    }
}
