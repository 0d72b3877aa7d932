/*
 * Routes two callbacks to one host: a selected option reinitialises the host's TreeView views, and
 * a result keyed setup-onboarding-success refreshes the ChatHost content.
 */
package callbacks

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.H_2
import com.evbetro.bllocjavatree.ui.TreeView
import com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions.ConversationOptionsMenu
import app.conversation.ChatHost

class SetupCallbackHandler(
    val host: Any
) : H_2,
    ConversationOptionsMenu.OptionsResultListener {
    override fun onOptionSelected(option: Int) {
        val treeView = host as TreeView
        Log.d("TreeView", "initViews: ")
        treeView.initViews()
    }

    override fun b(
        bundle: Bundle?,
        key: String
    ) {
        val chatHost = host as ChatHost
        // Other keys do nothing, though the ChatHost cast above still runs and throws for a wrong
        // host.
        when (key) {
            "setup-onboarding-success" -> {
                chatHost.binding!!.view.content.refresh()
            }
        }
    }
}
