/*
 * Closes the conversation options menu, then either tags or moves the given conversations,
 * depending on a remote boolean flag.
 */
package app.callbacks

import app.dialogs.OptionDialog
import app.model.Conversation
import app.premium.PremiumConfig
import com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions.ConversationOptionsMenu

class ConversationListCallback(
        private val menu: ConversationOptionsMenu,
        private val conversations: List<Conversation>
) : OptionDialog.Listener {
    override fun onResult(result: Any?) {
        menu.closeMenu()
        // An absent flag reads as false, which selects moving.
        val useNewConversationTag = PremiumConfig.getConfiguration().getBoolean("USE_NEW_CONVERSATION_TAG", false)
        if (useNewConversationTag) {
            menu.conversationTagger.tagConversations(conversations)
        } else {
            menu.moveConversations(conversations)
        }
    }
}
