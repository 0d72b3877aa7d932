/*
 * Routes the conversation options menu's requests to the host fragment. Rename and tag management
 * each open a bottom sheet through the fragment's parent fragment manager. Clearing the selection
 * empties the tree view model's selection directly.
 */
package app.callbacks3

import app.callbacks.RenameBottomSheet
import app.conversation.Conversation
import app.coroutines.lifecycleCoroutineScope
import com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions.ConversationOptionsMenu
import com.evbetro.kotlintree.ui.conversationmanagetags.ConversationTagSheet
import com.evbetro.kotlintree.ui.conversationmanagetags.TagSheetActions

class ConversationMenuCallbacks(
    private val fragment: MainFragment
) : ConversationOptionsMenu.ConversationOptionsListener {

    override fun onRenameRequested(conversation: Conversation) {

        // The scope comes from the fragment's view lifecycle owner, not the fragment, so it is
        // tied to the current view.
        val scope = fragment.viewLifecycleOwner.lifecycleCoroutineScope()

        RenameBottomSheet(conversation, scope)
            .show(fragment.parentFragmentManager, "RenameBottomSheet")
    }

    override fun onClearSelection() {
        fragment.treeViewModel.selection.clear()
    }

    override fun onManageTags(conversations: List<Conversation>) {

        // Takes the whole list, so one sheet handles several selected conversations at once; the
        // class name serves as the fragment tag.
        ConversationTagSheet(
            conversations,
            TagSheetActions.ManageTags
        ).show(
            fragment.parentFragmentManager,
            ConversationTagSheet::class.java.name
        )
    }
}
